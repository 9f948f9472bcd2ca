/*
 * Runs a four-option multiple-choice quiz that climbs seven levels and then opens the session
 * activity. onCreate fills qdb, finds the views and calls start(), which resets the counters and
 * has randomiser() build one shuffled order per level. randomNum turns the current level and that
 * level's count of right answers into a row of qdb, and reload and randomText put the row's
 * question and its shuffled options on the four buttons. A button click compares its text with
 * correctAnswer: a right answer goes through right(), tallyRight and stagingUp, and a wrong one
 * goes through wrong() and stagingDown, which shows the same row again. Scores are kept in finalF
 * and totalF and in the counters of session, and the two sound players are released and recreated
 * as the activity starts, pauses and stops.
 */
package com.app.jesusquizspanish;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Every run starts from start() in onCreate, so a newly created instance of this activity always
 * begins again at level 0.
 */
public class JesusQuizSpanishActivity extends Activity {

    private CharSequence text;
    private CharSequence wrongText;
    private int duration;
    private Toast toast;
    /**
     * Built once in onCreate and shown again after each wrong answer.
     */
    private Toast wrongT;
    public View view;
    private Context context;
    /**
     * Both players are released in onPause, onStop and onDestroy and recreated in onStart,
     * onRestart and onResume, so the object held here changes over the activity's life.
     */
    private MediaPlayer right;
    private MediaPlayer wrong;

    //Session F
    private int finalF = 0;
    /**
     * stagingDown sets this just before finalscoreMaker runs, and finalscoreMaker clears it, so it
     * only ever describes the answer being scored.
     */
    private boolean wrongF = false;
    /**
     * Rises by 3 on every scored answer, right or wrong, so it holds the highest finalF the
     * answers so far could have reached.
     */
    private int totalF = 0;
    /**
     * While true, finalscoreMaker adds nothing to finalF for the answer; it is cleared after every
     * scoring.
     */
    private boolean cheatF = false;
    
    private boolean amazon = false; //false: Android, true: Amazon
    private boolean otherOS = false; //false: Android or Amazon, true: Other OS
    private boolean androidOS = true;

    private String website = "http://www.publisher.example/grammarenglish.html";
    
    //Substitute HashMap:
    private HashMap<Integer, Integer> sparse = new HashMap<Integer, Integer>();
    /**
     * There is one map per level, 0 to 6. Each maps a position 0..num-1 to a distinct offset
     * 0..num-1, and randomiser fills them by drawing from the scratch pool sparse.
     */
    private HashMap<Integer, Integer> sparseAir = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseHot = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseSho = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseRes = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseHos = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparsePos = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseDir= new HashMap<Integer, Integer>();
    
    /**
     * level runs from min up to max. levelDown never goes below min, and reaching max (7) ends the
     * quiz through winner().
     */
    private int level = 0;
    private int min = 0;
    private int max = 7;
    /**
     * Counts right answers at the current level. levelUp clears it as soon as it reaches 1, so a
     * single right answer is enough to move up a level.
     */
    private int threeRule = 0;
    
    /**
     * These count right answers per level, and randomNum uses each one as the position into that
     * level's map. A right answer also raises the level, so in a run each counter goes from 0 to 1
     * at most.
     */
    private int airq = 0;
    private int hotq = 0;
    private int shoq = 0;
    private int resq = 0;
    private int hosq = 0;
    private int posq = 0;
    private int dirq = 0;
    
    /**
     * The number of questions per level. The sparse maps, randomNum and reload's bound of num*max
     * all depend on it.
     */
    private int num = 6;
    /**
     * Math.random() is in [0,1), so the value falls in 0..num-1. For example, 0.41 * 6 = 2.46,
     * ceil gives 3, and 3 - 1 = 2. It is -1 only when Math.random() returns exactly 0.0.
     */
    private int qSelect = (int)Math.ceil(Math.random() * num) - 1;

    /**
     * These five fields and enabledFlag are always overwritten together from one qdb row, by
     * start() or by reload.
     */
    private String questionText;
    private String correctAnswer;
    private String optionTwo;
    private String optionThree;
    private String optionFour;
    
    /**
     * Holds column 5 of the current row. reload loads the next row only while this equals "1".
     */
    private String enabledFlag;
    
    /**
     * randomText writes the four options here in shuffled order, and start() and reload copy them
     * onto buttons A to D.
     */
    private String answerTextA;
    private String answerTextB;
    private String answerTextC;
    private String answerTextD;

    private TextView questionView;
    private Button buttonA;
    private Button buttonB;
    private Button buttonC;
    private Button buttonD;
    private Button cheatButton;
    private ImageView imageView;
    private Button midhome;
    private Button more;

    //Question Database:
    private String qdb[][] = new String[45][6];

        
    /**
     * The steps here run in a fixed order. start() needs both qdb and the views, so it runs after
     * they are filled and found. The listeners are attached after start(), and the sound players
     * are created last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        final SimpleEula eula = new SimpleEula(this);
        eula.show();
        
            // Any exception from the ad load is caught and dropped, so a failure there does not
            // stop the quiz from being set up.
            try{
            	Pronunciation.interstitial1.loadAd(Pronunciation.adRequest1);
            }
            catch(Exception e) {
            	
            }
        
        // Each row holds the question, the correct answer, three wrong options and a flag of "1".
        // The correct answer is always in column 1, and randomText shuffles the buttons so its
        // on-screen position gives nothing away. randomNum reads the rows in blocks of num = 6 per
        // level: rows 0-5 for level 0, rows 6-11 for level 1, and so on up to rows 36-41 for level
        // 6.
        qdb[0][0] = "¿Dónde nacio Jesús?";
        qdb[0][1] = "Belén";
        qdb[0][2] = "Nazaret";
        qdb[0][3] = "Jerusalén";
        qdb[0][4] = "Hebrón";
        qdb[0][5] = "1";
        qdb[1][0] = "¿Quién Bautizo a Jesús?";
        qdb[1][1] = "Juan";
        qdb[1][2] = "Pablo";
        qdb[1][3] = "Lucas";
        qdb[1][4] = "Pedro";
        qdb[1][5] = "1";
        qdb[2][0] = "Probablemente, ¿dónde paso Jesús sus primeros años?";
        qdb[2][1] = "Nazaret";
        qdb[2][2] = "Jerusalén";
        qdb[2][3] = "Acre";
        qdb[2][4] = "Belén";
        qdb[2][5] = "1";
        qdb[3][0] = "¿Quien dijo, \"si eres Hijo de Dios, ordena que estas piedras se conviertan en pan.\"?";
        qdb[3][1] = "Satanás";
        qdb[3][2] = "Gabriel";
        qdb[3][3] = "Judas";
        qdb[3][4] = "Pedro";
        qdb[3][5] = "1";
        qdb[4][0] = "¿A quien invito Jesús para ser pescador de hombres?";
        qdb[4][1] = "Simón";
        qdb[4][2] = "Andrés";
        qdb[4][3] = "Santiago";
        qdb[4][4] = "Juan";
        qdb[4][5] = "1";
        qdb[5][0] = "¿Quién no era uno de los doce discípulos de Jesús?";
        qdb[5][1] = "Zebedeo";
        qdb[5][2] = "Bartolomeo";
        qdb[5][3] = "Tomás";
        qdb[5][4] = "Tadeo";
        qdb[5][5] = "1";
        qdb[6][0] = "¿En cuáles evangelios aparece el sermón del monte?";
        qdb[6][1] = "Lucas y Mateo";
        qdb[6][2] = "Lucas y Juan";
        qdb[6][3] = "Juan y Marcos";
        qdb[6][4] = "Marcos y Mateo";
        qdb[6][5] = "1";
        qdb[7][0] = "¿Capernaúm está a las orillas de cual mar?";
        qdb[7][1] = "Galilea";
        qdb[7][2] = "Rojo";
        qdb[7][3] = "Muerto";
        qdb[7][4] = "Mediterraneo";
        qdb[7][5] = "1";
        qdb[8][0] = "¿En cuáles evangelios se observan más de los milagros de Jesús?";
        qdb[8][1] = "Mateo y Lucas";
        qdb[8][2] = "Lucas y Marcos";
        qdb[8][3] = "Marcos y Juan";
        qdb[8][4] = "Juan y Mateo";
        qdb[8][5] = "1";
        qdb[9][0] = "¿En cuáles evangelios se observan menos de los milagros de Jesús?";
        qdb[9][1] = "Juan";
        qdb[9][2] = "Mateo";
        qdb[9][3] = "Marcos";
        qdb[9][4] = "Lucas";
        qdb[9][5] = "1";
        qdb[10][0] = "¿Cuántas historias de los milagros de Jesús se encuentran en Mateo? ";
        qdb[10][1] = "20";
        qdb[10][2] = "18";
        qdb[10][3] = "12";
        qdb[10][4] = "8";
        qdb[10][5] = "1";
        qdb[11][0] = "¿Cuántas historias de los milagros de Jesús se encuentran en Marcos? ";
        qdb[11][1] = "18";
        qdb[11][2] = "20";
        qdb[11][3] = "12";
        qdb[11][4] = "8";
        qdb[11][5] = "1";
        qdb[12][0] = "¿Cuántas historias de los milagros de Jesús se encuentran en Lucas? ";
        qdb[12][1] = "20";
        qdb[12][2] = "18";
        qdb[12][3] = "12";
        qdb[12][4] = "8";
        qdb[12][5] = "1";
        qdb[13][0] = "¿Cuántas historias de los milagros de Jesús se encuentran en Juan? ";
        qdb[13][1] = "8";
        qdb[13][2] = "20";
        qdb[13][3] = "18";
        qdb[13][4] = "12";
        qdb[13][5] = "1";
        qdb[14][0] = "¿Cuál evangelio contiene mas párabolas?";
        qdb[14][1] = "Lucas";
        qdb[14][2] = "Mateo";
        qdb[14][3] = "Marcos";
        qdb[14][4] = "Juan";
        qdb[14][5] = "1";
        qdb[15][0] = "¿Cuántas parábolas contiene el evangelio de Mateo?";
        qdb[15][1] = "21";
        qdb[15][2] = "28";
        qdb[15][3] = "8";
        qdb[15][4] = "12";
        qdb[15][5] = "1";
        qdb[16][0] = "¿Cuántas parábolas contiene el evangelio de Marcos?";
        qdb[16][1] = "8";
        qdb[16][2] = "21";
        qdb[16][3] = "28";
        qdb[16][4] = "12";
        qdb[16][5] = "1";
        qdb[17][0] = "¿Cuántas parábolas contiene el evangelio de Lucas?";
        qdb[17][1] = "28";
        qdb[17][2] = "21";
        qdb[17][3] = "8";
        qdb[17][4] = "12";
        qdb[17][5] = "1";
        qdb[18][0] = "¿Cuál parábola no fue dicha por Jesús?";
        qdb[18][1] = "El viejo y el mar";
        qdb[18][2] = "El hijo prodigio";
        qdb[18][3] = "Una lámpara bajo el celemín";
        qdb[18][4] = "Las Libras";
        qdb[18][5] = "1";
        qdb[19][0] = "¿En cuál mar camino Jesús?";
        qdb[19][1] = "Galilea";
        qdb[19][2] = "Rojo";
        qdb[19][3] = "Muerto";
        qdb[19][4] = "Mediterraneo";
        qdb[19][5] = "1";
        qdb[20][0] = "¿Qué tipo de ramas puso la gente por el camino mientras Jesús entraba a Jerusalén?";
        qdb[20][1] = "Palma";
        qdb[20][2] = "Cedro";
        qdb[20][3] = "Roble";
        qdb[20][4] = "Sauce";
        qdb[20][5] = "1";
        qdb[21][0] = "Jesús entro a Jerusalén en un _________.";
        qdb[21][1] = "Burro";
        qdb[21][2] = "Caballo";
        qdb[21][3] = "Camello";
        qdb[21][4] = "Toro";
        qdb[21][5] = "1";
        qdb[22][0] = "La ultima cena era una comida judía de  ________.";
        qdb[22][1] = "Pascua";
        qdb[22][2] = "Jánuca";
        qdb[22][3] = "Año nuevo";
        qdb[22][4] = "Cosecha";
        qdb[22][5] = "1";
        qdb[23][0] = "¿A dónde fue Jesús despues de la ultima cena?";
        qdb[23][1] = "Getsemaní";
        qdb[23][2] = "Belén";
        qdb[23][3] = "Nazaret";
        qdb[23][4] = "Capernaúm";
        qdb[23][5] = "1";
        qdb[24][0] = "¿Dónde esta Getsemaní?";
        qdb[24][1] = "Monte de los olivos";
        qdb[24][2] = "Monte Síon";
        qdb[24][3] = "Monte Sinaí";
        qdb[24][4] = "Monte de lagrimas";
        qdb[24][5] = "1";
        qdb[25][0] = "¿Quién negaria conocer a Jesús 3 veces?";
        qdb[25][1] = "Pedro";
        qdb[25][2] = "Marcos";
        qdb[25][3] = "Tomás";
        qdb[25][4] = "Juan";
        qdb[25][5] = "1";
        qdb[26][0] = "¿Quién traicionó a Jesús?";
        qdb[26][1] = "Judas";
        qdb[26][2] = "María";
        qdb[26][3] = "Marcos";
        qdb[26][4] = "Pablo";
        qdb[26][5] = "1";
        qdb[27][0] = "¿En la corte de quien fue juzgado Jesús?";
        qdb[27][1] = "Poncio Pilato";
        qdb[27][2] = "Herodes";
        qdb[27][3] = "Judas Iscariote";
        qdb[27][4] = "Adriano";
        qdb[27][5] = "1";
        qdb[28][0] = "En camino a su curcifixion, ¿Qué corona uso Jesús? Una corona de ________.";
        qdb[28][1] = "Espinas";
        qdb[28][2] = "Oro";
        qdb[28][3] = "Plata";
        qdb[28][4] = "Plumas";
        qdb[28][5] = "1";
        qdb[29][0] = "¿Dónde fue crucificado Jesús?";
        qdb[29][1] = "Gólgota";
        qdb[29][2] = "Getsemaní";
        qdb[29][3] = "Sinaí";
        qdb[29][4] = "Belén";
        qdb[29][5] = "1";
        qdb[30][0] = "De acuerdo a Marcos, ¿a qué hora fue crucificado Jesús?";
        qdb[30][1] = "9 en punto";
        qdb[30][2] = "10 en punto";
        qdb[30][3] = "11 en punto";
        qdb[30][4] = "12 en punto";
        qdb[30][5] = "1";
        qdb[31][0] = "¿Cuántas estaciones de la cruz hay?";
        qdb[31][1] = "14";
        qdb[31][2] = "12";
        qdb[31][3] = "10";
        qdb[31][4] = "8";
        qdb[31][5] = "1";
        qdb[32][0] = "La via-crucis en ingles significa: The way of ________.";
        qdb[32][1] = "sorrows";
        qdb[32][2] = "death";
        qdb[32][3] = "happiness";
        qdb[32][4] = "contemplation";
        qdb[32][5] = "1";
        qdb[33][0] = "Jesús fue enterrado ________.";
        qdb[33][1] = "en una tumba";
        qdb[33][2] = "en un ataúd";
        qdb[33][3] = "en un desierto";
        qdb[33][4] = "en el mar";
        qdb[33][5] = "1";
        qdb[34][0] = "Después de su resurrección, ¿dónde se encontró Jesús con sus discípulos?";
        qdb[34][1] = "Galilea";
        qdb[34][2] = "Getsemaní";
        qdb[34][3] = "Gólgota";
        qdb[34][4] = "Jardín tumba";
        qdb[34][5] = "1";
        qdb[35][0] = "¿A quien le dijo el angel que Jesús esta vivo?";
        qdb[35][1] = "Las dos Marías";
        qdb[35][2] = "Juan";
        qdb[35][3] = "Gideón";
        qdb[35][4] = "Los dos Pedros";
        qdb[35][5] = "1";
        qdb[36][0] = "Jesús nació en ________.";
        qdb[36][1] = "un establo";
        qdb[36][2] = "un hotel";
        qdb[36][3] = "un hospital";
        qdb[36][4] = "una sinagoga";
        qdb[36][5] = "1";
        qdb[37][0] = "¿Quién siguió la estrella a Belén?";
        qdb[37][1] = "Tres hombres sabios";
        qdb[37][2] = "Tres Ángeles";
        qdb[37][3] = "Tres reyes europeos";
        qdb[37][4] = "Tres amigos";
        qdb[37][5] = "1";
        qdb[38][0] = "¿Qué regalos recibio el bebe Jesús? Oro, incienso y ________.";
        qdb[38][1] = "mirra";
        qdb[38][2] = "plata";
        qdb[38][3] = "estaño";
        qdb[38][4] = "cobre";
        qdb[38][5] = "1";
        qdb[39][0] = "¿Cuántos discípulos tenia Jesús?";
        qdb[39][1] = "12";
        qdb[39][2] = "10";
        qdb[39][3] = "6";
        qdb[39][4] = "3";
        qdb[39][5] = "1";
        qdb[40][0] = "¿Cuál discípulo era recaudador de impuestos?";
        qdb[40][1] = "Mateo";
        qdb[40][2] = "Simón";
        qdb[40][3] = "Pedro";
        qdb[40][4] = "Judas";
        qdb[40][5] = "1";
        qdb[41][0] = "Cerca de Jericó, Jesús curo a un hombre ciego llamado ________.";
        qdb[41][1] = "Bartimeo";
        qdb[41][2] = "Jeremías";
        qdb[41][3] = "Simeón";
        qdb[41][4] = "Caifás";
        qdb[41][5] = "1";
        qdb[42][0] = "De acuerdo a Lucas, el ascenso de Jesús al cielo tomo lugar ________ días después de su muerte y resurrección.";
        qdb[42][1] = "40";
        qdb[42][2] = "1";
        qdb[42][3] = "7";
        qdb[42][4] = "12";
        qdb[42][5] = "1";
        qdb[43][0] = "¿Qué ocurrió a los discípulos y creyentes en la primera pentecostés? Ellos ________:";
        qdb[43][1] = "hablaron en lenguas";
        qdb[43][2] = "se emborracharon";
        qdb[43][3] = "hicieron hogueras";
        qdb[43][4] = "se fueron al cielo";
        qdb[43][5] = "1";
        qdb[44][0] = "¿Cuál era el nombre original de Pedro?";
        qdb[44][1] = "Simón";
        qdb[44][2] = "Santiago";
        qdb[44][3] = "Marcos";
        qdb[44][4] = "Tomás";
        qdb[44][5] = "1";
        
        wrongText = "Try Again";
        duration = Toast.LENGTH_SHORT;

        context = getApplicationContext();
        wrongT = Toast.makeText(context, wrongText, duration);
        // These views must be found before start() writes to them. If they were null, start()'s
        // catch would swallow the NullPointerException and the screen would show no question.
        questionView = (TextView) findViewById(R.id.question);
        buttonA = (Button) findViewById(R.id.widget2);
        buttonB = (Button) findViewById(R.id.widget3);
        buttonC = (Button) findViewById(R.id.widget4);
        buttonD = (Button) findViewById(R.id.widget5);
        view = new View(this);
        
        start();
        
        more = (Button)findViewById(R.id.more);
        // Opens a store search through an ACTION_VIEW intent with a market: URI. If no app can
        // handle it, the ActivityNotFoundException is logged and nothing else happens.
        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	try {
            	Uri uri = Uri.parse("market://search?q=pub:ExamplePublisher");
            	JesusQuizSpanishActivity.this.startActivity( new Intent( Intent.ACTION_VIEW, uri ) );
            } catch (NullPointerException e) {
            	Log.e( "TestActivity", "Error in activity", e);
            } catch (ActivityNotFoundException e) {
            	Log.e( "TestActivity", "Error in activity", e);
            	Log.e( "TestActivity", "ActivityNotFoundException", e );
            } catch (Exception e) {
            	Log.e( "TestActivity", "Error in activity", e);
            }
            }
    	});
        
        // A click resets all four backgrounds and then compares this button's text with
        // correctAnswer. The order of the next calls matters: right() calls tallyRight, which must
        // count against the level the question belonged to before stagingUp raises it. If the two
        // were swapped, the new level's counter would be incremented and position 0 of that level
        // would be skipped.
        buttonA.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	backToBlack();
            	
                    if (correctAnswer.equals(JesusQuizSpanishActivity.this.buttonA.getText().toString())) {
                        right();
                        stagingUp();
                    } else {
                        wrong();
                        stagingDown();
                    }
            }
        });

        // Same check as button A, applied to button B's text.
        buttonB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	backToBlack();
                    if (correctAnswer.equals(JesusQuizSpanishActivity.this.buttonB.getText().toString())) {
                        right();
                        stagingUp();
                    } else {
                        wrong();
                        stagingDown();
                    }
            }
        });

        // Same check as button A, applied to button C's text.
        buttonC.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	backToBlack();
                    if (correctAnswer.equals(JesusQuizSpanishActivity.this.buttonC.getText().toString())) {
                        right();
                        stagingUp();
                    } else {
                        wrong();
                        stagingDown();
                    }
            }
        });
        
        // Same check as button A, applied to button D's text.
        buttonD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	backToBlack();
                    if (correctAnswer.equals(JesusQuizSpanishActivity.this.buttonD.getText().toString())) {
                        right();
                        stagingUp();
                    } else {
                        wrong();
                        stagingDown();
                    }
            }
        });

        // The players are also recreated in onStart, onRestart and onResume, so these first
        // instances are released and replaced before any answer can play them.
        right = MediaPlayer.create(this, R.raw.right);
        wrong = MediaPlayer.create(this, R.raw.wrong);

    }
    
    /**
     * Puts the same background on all four answer buttons before each answer is judged.
     */
    private void backToBlack(){
    	buttonA.setBackgroundResource(R.drawable.abox);
    	buttonB.setBackgroundResource(R.drawable.abox);
    	buttonC.setBackgroundResource(R.drawable.abox);
    	buttonD.setBackgroundResource(R.drawable.abox);
    }
    
    /**
     * Starts a run at level 0 with every counter at 0. It builds fresh per-level orders and shows
     * the first level-0 question. Any exception, such as a view that was never found, is caught
     * silently and leaves the screen as it was.
     */
    private void start(){
    	try{
    		//Prepare start:
    		level = 0;
    		min = 0;
    		max = 7;
    		threeRule = 0;
		    airq = 0;
		    dirq = 0;
		    hosq = 0;
		    hotq = 0;
		    posq = 0;
		    resq = 0;
		    shoq = 0;
		    
    		// This must run before randomNum, which reads the maps it fills. An empty map returns
    		// null from get, and unboxing that null throws.
    		randomiser();
    	    // Here level is 0 and airq is 0, so the row is sparseAir.get(0) + 0. If that position
    	    // holds 3, row 3 is shown.
    	    int n = randomNum();
    	    questionText = qdb[n][0];
    	    correctAnswer = qdb[n][1];
    	    optionTwo = qdb[n][2];
    	    optionThree = qdb[n][3];
    	    optionFour = qdb[n][4];
    	    enabledFlag = qdb[n][5];
    	    
       		questionView.setText(questionText);
   	
    	    randomText(correctAnswer, optionTwo, optionThree, optionFour);

                buttonA.setText(answerTextA);
                buttonB.setText(answerTextB);
                buttonC.setText(answerTextC);
                buttonD.setText(answerTextD);

            }
                catch(NullPointerException e) {

                }

            catch(Exception e) {

                }

    }

    /**
     * Reached once level gets to max. It hands off to sessionOpen, which leaves this activity.
     */
    private void winner() {
        sessionOpen();
    }

    /**
     * Exceptions from the player are ignored, so a missing or released sound never stops the right
     * answer from being tallied.
     */
    private void right() {
    	try {
        	right.start();
          } catch (NullPointerException e) {
              	   
          } catch (Exception e) {
        	
          }
        //Tally:
    	tallyRight();
    }

    /**
     * The toast is inside the same try block, so it appears only if the sound started without
     * throwing.
     */
    private void wrong() {
    	try {
    	wrong.start();      
    	wrongT.show();
    	} catch (NullPointerException e) {
   	   
    	} catch (Exception e) {
     	
    	}
    }
    
    /**
     * Adds one to the right-answer counter of the current level. A level outside 0..6 matches no
     * branch and counts nothing.
     */
    private void tallyRight() {
    	if (level == 0) {
    		++airq;
    	}
    	else if (level == 1) {
    		++hotq;
    	}
    	else if (level == 2) {
    		++shoq;
    	}
    	else if (level == 3) {
    		++resq;
    	}
    	else if (level == 4) {
    		++hosq;
    	}
    	else if (level == 5) {
    		++posq;
    	}
    	else if (level == 6) {
    		++dirq;
    	}
    }

    /**
     * Clears the streak and moves down one level, never going below min.
     */
    private void levelDown(){
    	threeRule = 0;
  	    if (level > min){
    		//Level ^ -= 1:
  	    	--level;
    	}
  	    else{
  	    	level = min;
  	    }
  	    
    }
    
    /**
     * The threeRule check is always true, because the counter is raised from 0 to 1. So each call
     * either moves up one level or, at max, calls winner(). For example, at level 6 a call sets
     * level to 7, which equals max, and winner() runs.
     */
    private void levelUp(){
    	if (level >= max){
    		winner();
    	}
    	else{
    	
	 	    threeRule += 1;
    		if (threeRule >= 1){
    	    	threeRule = 0;
    			if (level < max){
    	   		    //Level ^ += 1:
    				++level;
    		    	
    		    	if (level == max){
    		    		winner();
    		    	}
    			}
    			else{
    				level = max;
   	    	    	winner();
    			}
            }
    	}
    }
    
    /**
     * Rows at or above 42 are ignored. Otherwise the next row is loaded only if the current flag
     * is "1", and the question and a fresh shuffle are then shown. If the flag were not "1", the
     * previous question would stay on screen with its options reshuffled.
     */
    private void reload(int next){
	    // num*max = 42 is one past the last row randomNum can return for levels 0..6.
	    if (next < (num*max)){
	    	
	 	    		// This tests the flag of the question being replaced. The flag of row next is
	 	    		// read only on the line that loads it.
	 	    		if (enabledFlag.equals("1")) { 
		    			 
		    	        	questionText = qdb[next][0];
		    	    	    correctAnswer = qdb[next][1];
		    	    	    optionTwo = qdb[next][2];
		    	    	    optionThree = qdb[next][3];
		    	    	    optionFour = qdb[next][4];
		    	    	    enabledFlag = qdb[next][5];
	    	    			
	    	    			 
	    	        	}
	    	 	
		    questionView.setText(questionText);
		
			randomText(correctAnswer, optionTwo, optionThree, optionFour);

	       	
	        buttonA.setText(answerTextA);
	        buttonB.setText(answerTextB);
	        buttonC.setText(answerTextC);
	        buttonD.setText(answerTextD);

	        
	    }	  

    }

    /**
     * Picks the row to show by adding the current level's shuffled offset to level*num. For
     * example, at level 2 with shoq = 1, if sparseSho maps 1 to 4, the row is 4 + 12 = 16. A
     * counter with no key in its map makes get return null, and unboxing that null throws a
     * NullPointerException.
     */
    private int randomNum() {
   	    
	    //question index = shuffled position + level * num
    	int offset = 0;
    	
    	if (level == 0){
    		offset = sparseAir.get(airq);
    	}
    	else if (level == 1){
    		offset = sparseHot.get(hotq);
    	}
    	else if (level == 2){
    		offset = sparseSho.get(shoq);
    	}
    	else if (level == 3){
    		offset = sparseRes.get(resq);
    	}
    	else if (level == 4){
    		offset = sparseHos.get(hosq);
    	}
    	else if (level == 5){
    		offset = sparsePos.get(posq);
    	}
    	else if (level == 6){
    		offset = sparseDir.get(dirq);
    	}
	  	
	    // Level 7 matches no branch, so offset stays 0 and the row is 42. stagingUp only asks for a
	    // question while level < 7, and reload's bound of num*max = 42 would reject 42 anyway.
        return offset + (level*num);
 	    	
    }
    
    /**
     * Builds seven independent random orders of 0..num-1, one for each level map. Each loop keeps
     * drawing until it hits a value still left in sparse, moves that value into the next position
     * and stops once all num values are taken.
     */
    private void randomiser(){
    
    	// refillSparse must run before each loop because the previous loop removed all num keys,
    	// leaving sparse empty; without the refill the next loop would never end.
    	refillSparse();	
    	int i = 0;
    	while (i<num){
    		// A draw of a value already taken, or the rare -1, is not a key in sparse, so the loop
    		// simply draws again.
    		qSelect = (int) Math.ceil(Math.random() * num) - 1;
    		if (sparse.containsKey(qSelect)){
    			// refillSparse maps each key to itself, so the removed value equals qSelect.
    			// Removing it keeps it from being drawn twice in the same map.
    			sparseAir.put(i, sparse.remove(qSelect));
    			i += 1;
    		}
    		
    	}
    	
    	
    	refillSparse();	
    	i = 0;
    	while (i<num){
    		qSelect = (int) Math.ceil(Math.random() * num) - 1;
    		if (sparse.containsKey(qSelect)){
    			sparseHot.put(i, sparse.remove(qSelect));
    			i += 1;
    		}
    		
    	}
    	
    	
    	refillSparse();	
    	i = 0;
    	while (i<num){
    		qSelect = (int) Math.ceil(Math.random() * num) - 1;
    		if (sparse.containsKey(qSelect)){
    			sparseSho.put(i, sparse.remove(qSelect));
    			i += 1;
    		}
    		
    	}
    	
    	refillSparse();	
    	i = 0;
    	while (i<num){
    		qSelect = (int) Math.ceil(Math.random() * num) - 1;
    		if (sparse.containsKey(qSelect)){
    			sparseRes.put(i, sparse.remove(qSelect));
    			i += 1;
    		}
    		
    	}
    	
    	refillSparse();	
    	i = 0;
    	while (i<num){
    		qSelect = (int) Math.ceil(Math.random() * num) - 1;
    		if (sparse.containsKey(qSelect)){
    			sparseHos.put(i, sparse.remove(qSelect));
    			i += 1;
    		}
    		
    	}
    	
    	refillSparse();	
    	i = 0;
    	while (i<num){
    		qSelect = (int) Math.ceil(Math.random() * num) - 1;
    		if (sparse.containsKey(qSelect)){
    			sparsePos.put(i, sparse.remove(qSelect));
    			i += 1;
    		}
    		
    	}
    	    	
    	refillSparse();	
    	i = 0;
    	while (i<num){
    		qSelect = (int) Math.ceil(Math.random() * num) - 1;
    		if (sparse.containsKey(qSelect)){
    			sparseDir.put(i, sparse.remove(qSelect));
    			i += 1;
    		}
    		
    	}
    	    			
    }

	   
    
    /**
     * Puts the keys 0..num-1 into sparse, each mapped to itself. If some keys were still present,
     * their values are just rewritten.
     */
    private void refillSparse(){
    	
    	int i = 0;
    	
    		while(i<num){
    		
    			sparse.put(i,i);
    			i++;	    		
    		}
    		
    			    	
    }
        
    /**
     * Records a right answer. It updates the session counters, scores the answer, moves up a level
     * and shows that level's question. Once the level has reached max, no new question is loaded.
     */
    private void stagingUp(){
        //Session:
        session.questions += 1;
        session.attemptsQ += 1;
        session.rightQ += 1;

        finalscoreMaker();

	    // Guards the case where the level is already at max: winner() runs instead of levelUp.
	    if (level >= max){
	    	winner();
	    }
	    else{
        levelUp();
        
    	// After levelUp the level may now be 7, with winner() already called. The question load is
    	// skipped then, since randomNum would return row 42.
    	if (level < max) {

	        int next = randomNum(); 
	        reload(next);

    	}
	    
    	}

    }
    

    /**
     * Records a wrong answer. Neither the level nor any counter changes, so randomNum returns the
     * same row again. reload then shows the same question with its options in a new order.
     */
    private void stagingDown(){
        //Session:
        session.attemptsQ += 1;             
        wrongF = true;
         
        finalscoreMaker();
         
        int next = randomNum(); 
        reload(next);
        
    }
    
    /**
     * Deals the four options onto answer slots A, B, C and D at random, removing each option from
     * the list as it is dealt.
     */
    private void randomText(String firstOption, String secondOption, String thirdOption, String fourthOption) {
         Random randomizer = new Random();
         ArrayList<String> stringsArrayList = new ArrayList<String>();
         
         stringsArrayList.add(firstOption);
         stringsArrayList.add(secondOption);
         stringsArrayList.add(thirdOption);
         stringsArrayList.add(fourthOption);
         
         int i = 4;
             
         while(i > 0) {
            if (i == 4) {
             // The draws choose from 4, then 3, then 2, then 1 remaining options. Each of the
             // 4*3*2*1 = 24 orders is equally likely.
             int currentIndex = randomizer.nextInt(stringsArrayList.size());
             answerTextA = stringsArrayList.get(currentIndex);
             
             //random selections
             stringsArrayList.remove(currentIndex);
            }
            else if (i == 3) {
             int currentIndex = randomizer.nextInt(stringsArrayList.size());
             answerTextB = stringsArrayList.get(currentIndex);
             
             //random selections
             stringsArrayList.remove(currentIndex);
            }
            else if (i == 2) {
             int currentIndex = randomizer.nextInt(stringsArrayList.size());
             answerTextC = stringsArrayList.get(currentIndex);
             
             //random selections
             stringsArrayList.remove(currentIndex);
            }
            else if (i == 1) {
             int currentIndex = randomizer.nextInt(stringsArrayList.size());
             answerTextD = stringsArrayList.get(currentIndex);
             
             //random selections
             stringsArrayList.remove(currentIndex);
            }
            i--;
         }
    }
        
    /**
     * Scores one answer: 3 points when it was right and 1 when it was wrong, while totalF always
     * gets 3. For example, right, wrong, right gives finalF 3+1+3 = 7 out of totalF 9.
     */
    private void finalscoreMaker(){

        //Session F updater:
        if (cheatF == false){
            if (wrongF == true){
                finalF += 1;
            }
            else{
                finalF += 3;
            }
        }
        totalF += 3;
        
        cheatF = false;
        wrongF = false;            
    }
   
    /**
     * Starts the session activity and then calls finish(), so this quiz activity is closed once
     * the run is complete.
     */
    private void sessionOpen(){
        Intent myIntent = new Intent(context, session.class);
        JesusQuizSpanishActivity.this.startActivityForResult(myIntent, 0);
        finish();
    }
    
    /**
     * Releases any players still held and creates a new pair. On a first launch this replaces the
     * pair made in onCreate.
     */
    @Override
    protected void onStart() {
        try {
        if (right != null) right.release();
        if (wrong != null) wrong.release();
        right = MediaPlayer.create(this, R.raw.right);
        wrong = MediaPlayer.create(this, R.raw.wrong);
        
        } 
        catch(NullPointerException e) {
        	
        }
         
        
        super.onStart();
    }

    /**
     * Creates a new pair without releasing the current one. onStart runs next, which releases this
     * pair and creates another.
     */
    @Override
    protected void onRestart() {
        
        
        try {
        	right = MediaPlayer.create(this, R.raw.right);
            wrong = MediaPlayer.create(this, R.raw.wrong);
            
        } 
        catch(NullPointerException e) {
        			
        }
        
        super.onRestart();
    }

    @Override
    
    protected void onResume() {
    	
      // Recreates the players released in onPause, so the sounds work again when the activity
      // returns to the foreground; the pair made in onStart is released first.
      try {
          	if (right != null) right.release();
          	if (wrong != null) wrong.release();
          	right = MediaPlayer.create(this, R.raw.right);
              wrong = MediaPlayer.create(this, R.raw.wrong);
             
       } 
          catch(NullPointerException e) {
        	
       }
        
        super.onResume();
        
    }
	
    /**
     * Releases both players but leaves the fields non-null. Until onResume recreates them, a call
     * to start() on either player lands in the catch blocks of right() and wrong().
     */
    @Override
    protected void onPause() {
            	
    	try {
    		
    		right.release();
            wrong.release();
    		         
    	  } 
           catch(NullPointerException e) {
        	   
    	  }
    	   
    	super.onPause();
    }
    
    /**
     * Releases the same objects that onPause already released, since nothing recreates them
     * between onPause and onStop.
     */
    @Override
    protected void onStop() {

       try {
        	right.release();
            wrong.release();
            
        } 
        catch(NullPointerException e) {
        	
        }
       
    	super.onStop();
    }
    
    /**
     * Releases the players one last time before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {

      try {
        	right.release();
            wrong.release();
                      
       } 
       catch(NullPointerException e) {
        	
       }
    	
    	super.onDestroy();
    }
    
    /**
     * The following method(s) are for Object onConfigurationChanged().
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
		// Only the default handling runs here; no quiz state is saved or rebuilt.
		super.onConfigurationChanged(newConfig);
		
    }

}
