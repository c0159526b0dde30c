/*
 * Shows a grid of fifteen image-verse categories: two testaments and thirteen topics. A tap
 * downloads the first page of that category's image verses and opens Image_Second_page. onCreate
 * reads the saved language name from shared preferences once. It uses that name to choose the
 * captions under each tile and the lowercase language segment of the request URL, then gives each
 * tile a click listener. Each listener stores a category key, a count string for its tile and a
 * localized label in fields, then calls listcategory. listcategory shows a spinner, clears the
 * static Constant.Image list, and fetches and parses JSON on a new thread. The parsed items go
 * into Constant.Image rather than into the intent, which carries only the category key, label,
 * language segment and count.
 */
package com.lanrevan.audiobible;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the drawer fragment's listener in onCreate, so drawer picks arrive in
 * onDrawerItemSelected. The state for a tap lives in the instance fields below, and the next tap
 * overwrites it.
 */
public class ImageBible extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {
    /**
     * One tile per category, each given a click listener in onCreate that starts a load for its
     * category. These must be bound before the listeners are set, or setOnClickListener would run
     * on null.
     */
    ImageView oldtestment, newtestment, love, encouragement, peace, faith, hope, joy, healing, god, jesus, heaven, heart, spirit, fear;
    /**
     * Per-tap values written by the click handlers and read by listcategory's thread. language
     * holds the category key used in the URL and sent as the "language" extra (for example "old"
     * or "love"). count holds a fixed number string per tile, testament the localized label of the
     * tapped tile, and image_testament the lowercase language segment of the URL.
     */
    String language, count, testament, sendlanguage, image_testament;
    /**
     * Saved language name, assigned only in onCreate. It keys the caption chain, map1 and every
     * tile's label map, so a change to the preference is picked up only when this activity is
     * created again.
     */
    String getLanguage;
    /**
     * Loading spinner shared by the UI thread and the worker thread, where null means no dialog
     * exists. listcategory builds and shows a new one only when this is null, and each path that
     * dismisses it also sets it back to null.
     */
    ProgressDialog progress;
    /**
     * Caption views under the tiles, one per category, filled per language in onCreate. list is
     * bound to the same toolbar_text view as toolbar_text.
     */
    TextView toolbar_text, getOld, getNe, getLo, getEn, getPea, getFai, getHop, getJo, getHeal, getGo, getJe, getHeav, getHear, getSpi, getFe, list;
    TextView old, ne, lo, en, pea, fai, hop, jo, heal, go, je, heav, hear, spi, fe;

    private Toolbar mToolbar;
    /**
     * Looked up in the layout, then wired to the drawer layout and toolbar in onCreate, with this
     * activity as its listener.
     */
    private FragmentDrawer drawerFragment;
    /**
     * Analytics handle, used once per onCreate to log the screen being opened.
     */
    private FirebaseAnalytics mfirebase;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_bible);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        String tool = "Illustration Bible";
        // The toolbar's own title is blanked and the fixed "Illustration Bible" label goes into
        // the separate toolbar_text view. Unlike the tile captions, this label does not change
        // with the saved language.
        mToolbar.setTitle("");
        toolbar_text = (TextView) findViewById(R.id.toolbar_text);
        list = (TextView)findViewById(R.id.toolbar_text);
        toolbar_text.setText(tool);
        // getSupportActionBar on the next line returns the bar backed by this toolbar only after
        // setSupportActionBar has run, so these two lines keep their order.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Runs after setContentView so that the drawer layout passed to setUp already exists.
        // setDrawerListener(this) then routes drawer picks to onDrawerItemSelected.
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);


        // Every tile is bound here, before any listener is attached further down.
        oldtestment = (ImageView) findViewById(R.id.old_testament);
        newtestment = (ImageView) findViewById(R.id.new_testament);

        love = (ImageView) findViewById(R.id.Love);
        encouragement = (ImageView) findViewById(R.id.Encouragement);
        peace = (ImageView) findViewById(R.id.peace);
        faith = (ImageView) findViewById(R.id.faith);
        hope = (ImageView) findViewById(R.id.hope);
        joy = (ImageView) findViewById(R.id.joy);
        healing = (ImageView) findViewById(R.id.healing);
        god = (ImageView) findViewById(R.id.god);
        jesus = (ImageView) findViewById(R.id.jesus);
        heaven = (ImageView) findViewById(R.id.heaven);
        heart = (ImageView) findViewById(R.id.heart);
        spirit = (ImageView) findViewById(R.id.spirit);
        fear = (ImageView) findViewById(R.id.fear);


        // Logs one "imagebible" event each time onCreate runs, with the item id "6" and every
        // other parameter set to the same name.
        mfirebase = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "6");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "imagebible");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "imagebible");
        bundle.putString(FirebaseAnalytics.Param.VALUE, "imagebible");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "imagebible");
        mfirebase.logEvent("imagebible", bundle);


        // Caption views written by the language chain below.
        getOld = (TextView) findViewById(R.id.old_text_second);
        getNe = (TextView) findViewById(R.id.new_text_second);
        getLo = (TextView) findViewById(R.id.love_text_second);
        getEn = (TextView) findViewById(R.id.encouragement_text_second);
        getPea = (TextView) findViewById(R.id.peace_text_second);
        getFai = (TextView) findViewById(R.id.faith_text_second);
        getHop = (TextView) findViewById(R.id.hope_text_second);
        getJo = (TextView) findViewById(R.id.joy_text_second);
        getHeal = (TextView) findViewById(R.id.healing_text_second);
        getGo = (TextView) findViewById(R.id.god_text_second);
        getJe = (TextView) findViewById(R.id.jesus_text_second);
        getHeav = (TextView) findViewById(R.id.heaven_text_second);
        getHear = (TextView) findViewById(R.id.heart_text_second);
        getSpi = (TextView) findViewById(R.id.spirit_text_second);
        getFe = (TextView) findViewById(R.id.fear_text_second);


        // A second set of text views, bound to the *_text ids; the language chain below writes
        // only to the *_text_second views.
        old = (TextView) findViewById(R.id.old_text);
        ne = (TextView) findViewById(R.id.new_text);
        lo = (TextView) findViewById(R.id.love_text);
        en = (TextView) findViewById(R.id.encouragement_text);
        pea = (TextView) findViewById(R.id.peace_text);
        fai = (TextView) findViewById(R.id.faith_text);
        hop = (TextView) findViewById(R.id.hope_text);
        jo = (TextView) findViewById(R.id.joy_text);
        heal = (TextView) findViewById(R.id.healing_text);
        go = (TextView) findViewById(R.id.god_text);
        je = (TextView) findViewById(R.id.jesus_text);
        heav = (TextView) findViewById(R.id.heaven_text);
        hear = (TextView) findViewById(R.id.heart_text);
        spi = (TextView) findViewById(R.id.spirit_text);
        fe = (TextView) findViewById(R.id.fear_text);


      //Listening Language
        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);

      //Language Select

        getLanguage = Constant.notification_pref.getString("language", "");


//Change the Text Base on Language select
        if (getLanguage.equals("English")) {

            // Only an exact, case-sensitive match on a name in this chain sets the captions. Any
            // other saved value, including the empty default returned when the "language" key is
            // missing from the "language1" preferences, matches no branch and leaves all fifteen
            // views as the layout set them. Each branch sets the same fifteen views in the same
            // order.
            getOld.setText("Old Testament");
            getNe.setText("New Testament");
            getLo.setText("Love");
            getEn.setText("Encouragement");
            getPea.setText("Peace");
            getFai.setText("Faith");
            getHop.setText("Hope");
            getJo.setText("Joy");
            getHeal.setText("Healing");
            getGo.setText("God");
            getJe.setText("Jesus");
            getHeav.setText("Heaven");
            getHear.setText("Heart");
            getSpi.setText("Spirit");
            getFe.setText("Fear");


        } else if (getLanguage.equals("Tamil")) {
            // These captions are separate literals from the label maps in the click handlers, and
            // they don't always agree. For Tamil, spirit is "பரிசுத்த ஆவி" here but "ஆவி" in the
            // spirit tile's map, and the map value is what goes to the next screen as the
            // testament extra.
            getOld.setText("பழைய ஏற்பாடு");
            getNe.setText("புதிய ஏற்பாடு");
            getLo.setText("அன்பு");
            getEn.setText("ஊக்கம்");
            getPea.setText("சமாதானம்");
            getFai.setText("நம்பிக்கை");
            getHop.setText("நம்புகிறேன்");
            getJo.setText("மகிழ்ச்சி");
            getHeal.setText("சிகிச்சைமுறை");
            getGo.setText("தேவன்");
            getJe.setText("இயேசு");
            getHeav.setText("\u0b9a\u0bc6\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bae\u0bcd");
            getHear.setText("இதயம்");
            getSpi.setText("பரிசுத்த ஆவி");
            getFe.setText("பயம்");


        } else if (getLanguage.equals("Hindi")) {
            // Hindi captions equal the Hindi values of all fifteen tile maps word for word, so for
            // Hindi the tile text and the sent label agree.
            getOld.setText("पुराना वसीयतनामा");
            getNe.setText("नए करार");
            getLo.setText("मोहब्बत");
            getEn.setText("प्रोत्साहन");
            getPea.setText("शांति");
            getFai.setText("आस्था");
            getHop.setText("आशा");
            getJo.setText("हर्ष");
            getHeal.setText("चिकित्सा");
            getGo.setText("परमेश्वर");
            getJe.setText("यीशु");
            getHeav.setText("स्वर्ग");
            getHear.setText("दिल");
            getSpi.setText("आत्मा");
            getFe.setText("डर");

        } else if (getLanguage.equals("Spanish")) {
            // Some Spanish captions differ in case from the map values, for example "Ánimo" here
            // and "ánimo" in the encouragement map. An edit to one copy does not reach the other.
            getOld.setText("Viejo Testamento");
            getNe.setText("Nuevo Testamento");
            getLo.setText("amor");
            getEn.setText("Ánimo");
            getPea.setText("Paz");
            getFai.setText("fe");
            getHop.setText("Esperanza");
            getJo.setText("Alegría");
            getHeal.setText("Curación");
            getGo.setText("Dios");
            getJe.setText("Jesús");
            getHeav.setText("Cielo");
            getHear.setText("Corazón");
            getSpi.setText("Espíritu");
            getFe.setText("Miedo");


        }

        else if (getLanguage.equals("French")) {
            getOld.setText("L'Ancien Testament");
            getNe.setText("Nouveau Testament");
            getLo.setText("Amour");
            getEn.setText("Encouragement");
            getPea.setText("Paix");
            getFai.setText("Foi");
            getHop.setText("Espérer");
            getJo.setText("Joie");
            getHeal.setText("Guérison");
            getGo.setText("Dieu");
            getJe.setText("Jésus");
            getHeav.setText("paradis");
            getHear.setText("Cœur");
            getSpi.setText("Esprit");
            getFe.setText("La crainte");


        } else if (getLanguage.equals("Telugu")) {
            // The Telugu heart caption is "హార్ట్" here, but the heart tile sends "గుండె"; tile
            // labels are looked up separately from these captions.
            getOld.setText("పాత నిబంధన");
            getNe.setText("క్రొత్త నిబంధన");
            getLo.setText("లవ్");
            getEn.setText("ప్రోత్సాహం");
            getPea.setText("శాంతి");
            getFai.setText("ఫెయిత్");
            getHop.setText("ఆశిస్తున్నాము");
            getJo.setText("జాయ్");
            getHeal.setText("హీలింగ్");
            getGo.setText("దేవుడు");
            getJe.setText("యేసు");
            getHeav.setText("హెవెన్");
            getHear.setText("హార్ట్");
            getSpi.setText("ఆత్మ");
            getFe.setText("ఫియర్");

        }

        else if (getLanguage.equals("Portuguese")) {
            getOld.setText("Antigo Testamento");
            getNe.setText("Novo Testamento ");
            getLo.setText("Ame");
            getEn.setText("Encorajamento");
            getPea.setText("Paz");
            getFai.setText("Fé");
            getHop.setText("Esperança");
            getJo.setText("Alegria");
            getHeal.setText("Cura");
            getGo.setText("Deus");
            getJe.setText("Jesus");
            getHeav.setText("Céu");
            getHear.setText("Coração");
            getSpi.setText("Espírito");
            getFe.setText("Medo");


        }

        else if (getLanguage.equals("Malayalam")) {
            getOld.setText("പഴയ നിയമം");
            getNe.setText("പുതിയ നിയമം ");
            getLo.setText("സ്നേഹം");
            getEn.setText("\u0d2a\u0d4d\u0d30\u0d47\u0d3e\u0d24\u0d4d\u0d38\u0d3e\u0d39\u0d28\u0d02");
            getPea.setText("സമാധാനം");
            getFai.setText("വിശ്വാസം");
            getHop.setText("\u0d39\u0d47\u0d3e\u0d2a\u0d4d\u0d2a\u0d4d");
            getJo.setText("\u0d38\u0d28\u0d4d\u0d24\u0d47\u0d3e\u0d37\u0d02");
            getHeal.setText("ഹീലിംഗ്");
            getGo.setText("ദൈവം");
            getJe.setText("യേശു");
            getHeav.setText("\u0d38\u0d4d\u0d35\u0d7c\u0d17\u0d4d\u0d17\u0d02");
            getHear.setText("ഹൃദയം");
            getSpi.setText("ആത്മാവു");
            getFe.setText("പേടി");


        }

        else if (getLanguage.equals("Russian")) {
            getOld.setText("Ветхий Завет");
            getNe.setText("Новый Завет");
            getLo.setText("Люблю");
            getEn.setText("ободрение");
            getPea.setText("мир");
            getFai.setText("Вера");
            getHop.setText("надежда");
            getJo.setText("Радость");
            getHeal.setText("исцеление");
            getGo.setText("Бог");
            getJe.setText("Иисус");
            getHeav.setText("небо");
            getHear.setText("Сердце");
            getSpi.setText("Дух");
            getFe.setText("Страх");


        }

        else if (getLanguage.equals("Czech")) {
            getOld.setText("Starý zákon");
            getNe.setText("Nový záko ");
            getLo.setText("Milovat");
            getEn.setText("Povzbuzení");
            getPea.setText("Mír");
            getFai.setText("Víra");
            getHop.setText("Naděje");
            getJo.setText("Radost");
            getHeal.setText("Léčení");
            getGo.setText("Bůh");
            getJe.setText("Ježíš");
            getHeav.setText("Nebe");
            getHear.setText("Srdce");
            getSpi.setText("Duch");
            getFe.setText("Strach");


        }

        else if (getLanguage.equals("Polish")) {
            getOld.setText("Stary Testament");
            getNe.setText("Nowy Testament");
            getLo.setText("Miłość");
            getEn.setText("Zachęta");
            getPea.setText("Pokój");
            getFai.setText("Wiara");
            getHop.setText("Nadzieja");
            getJo.setText("Radość");
            getHeal.setText("Gojenie");
            getGo.setText("Bóg");
            getJe.setText("Jezus");
            getHeav.setText("Niebo");
            getHear.setText("Serce");
            getSpi.setText("Duch");
            getFe.setText("Strach");


        }

        else if (getLanguage.equals("German")) {
            // German captions also equal the German values in every tile map.
            getOld.setText("Altes Testament");
            getNe.setText("Neues Testament");
            getLo.setText("Liebe");
            getEn.setText("Förderung");
            getPea.setText("Frieden");
            getFai.setText("Glauben");
            getHop.setText("Hoffnung");
            getJo.setText("Freude");
            getHeal.setText("Heilung");
            getGo.setText("Gott");
            getJe.setText("Jesus");
            getHeav.setText("Himmel");
            getHear.setText("Herz");
            getSpi.setText("Geist");
            getFe.setText("Angst");


        }

        else if (getLanguage.equals("Italian")) {
            getOld.setText("Vecchio Testamento");
            getNe.setText("Nuovo Testamento");
            getLo.setText("Amore");
            getEn.setText("Incoraggiamento");
            getPea.setText("Pace");
            getFai.setText("Fede");
            getHop.setText("Speranza");
            getJo.setText("Gioia");
            getHeal.setText("Guarigione");
            getGo.setText("Dio");
            getJe.setText("Gesù");
            getHeav.setText("Paradiso");
            getHear.setText("Cuore");
            getSpi.setText("Spirito");
            getFe.setText("Paura");


        }

        else if (getLanguage.equals("Serbian")) {
            getOld.setText("Стари завет");
            getNe.setText("Нови завет");
            getLo.setText("Љубав");
            getEn.setText("Охрабрење");
            getPea.setText("Мир");
            getFai.setText("Вера");
            getHop.setText("Надати се");
            getJo.setText("Јои");
            getHeal.setText("Лечење");
            getGo.setText("Бог");
            getJe.setText("Исус");
            getHeav.setText("Небо");
            getHear.setText("Срце");
            getSpi.setText("Дух");
            getFe.setText("Бојати се");

        }

        else if (getLanguage.equals("Romanian")) {
            getOld.setText("Vechiul Testament");
            getNe.setText("Noul Testament");
            getLo.setText("Dragoste");
            getEn.setText("\u00cencurajare");
            getPea.setText("Pace");
            getFai.setText("Credin\u0163\u0103");
            getHop.setText("Speran\u0163\u0103");
            getJo.setText("Bucurie");
            getHeal.setText("cicatrizare");
            getGo.setText("Dumnezeu");
            getJe.setText("Iisus");
            getHeav.setText("Cer");
            getHear.setText("inimă");
            getSpi.setText("Spirit");
            getFe.setText("Frică");


        }

        else if (getLanguage.equals("Bulgarian")) {
            getOld.setText("Старият завет");
            getNe.setText("Нов завет");
            getLo.setText("обичам");
            getEn.setText("насърчаване");
            getPea.setText("Мир");
            getFai.setText("вяра");
            getHop.setText("надявам се");
            getJo.setText("радост");
            getHeal.setText("лечебен");
            getGo.setText("Бог");
            getJe.setText("Исус");
            getHeav.setText("рай");
            getHear.setText("сърце");
            getSpi.setText("дух");
            getFe.setText("страх");


        }

        else if (getLanguage.equals("Greek")) {
            // This caption ends with a space, and the Greek value in the old testament map carries
            // the same trailing space.
            getOld.setText("Παλαιά Διαθήκη ");
            getNe.setText("Καινή Διαθήκη");
            getLo.setText("Αγάπη");
            getEn.setText("Ενθάρρυνση");
            getPea.setText("Ειρήνη");
            getFai.setText("Πίστη");
            getHop.setText("Ελπίδα");
            getJo.setText("Χαρά");
            getHeal.setText("Φαρμακευτικός");
            getGo.setText("Θεός");
            getJe.setText("Ιησούς");
            getHeav.setText("Παράδεισος");
            getHear.setText("Καρδιά");
            getSpi.setText("Πνεύμα");
            getFe.setText("Φόβος");


        }

        else if (getLanguage.equals("Latin")) {
            // The Latin branch sets the new testament caption to "New Testament", the same text as
            // the English branch and the Latin entry of the new testament map.
            getOld.setText("Vetus Testamentum");
            getNe.setText("New Testament");
            getLo.setText("Amor");
            getEn.setText("consolationis Levites");
            getPea.setText("pacem");
            getFai.setText("Fidem");
            getHop.setText("Spera");
            getJo.setText("Gaudium");
            getHeal.setText("sanitatum");
            getGo.setText("Deus");
            getJe.setText("Iesu");
            getHeav.setText("caelum");
            getHear.setText("Cor");
            getSpi.setText("Spiritus");
            getFe.setText("Timor");


        }

        else if (getLanguage.equals("Swedish")) {
            // Swedish is the last branch. A new language needs a branch here, an entry in map1 and
            // an entry in each tile's label map; without them its captions stay as the layout set
            // them, and image_testament or testament comes out null.
            getOld.setText("Gamla testamentet");
            getNe.setText("Nya testamentet");
            getLo.setText("Kärlek");
            getEn.setText("Uppmuntran");
            getPea.setText("Fred");
            getFai.setText("Tro");
            getHop.setText("Hoppas");
            getJo.setText("Glädje");
            getHeal.setText("Healing");
            getGo.setText("Gud");
            getJe.setText("Jesus");
            getHeav.setText("Himmel");
            getHear.setText("Hjärta");
            getSpi.setText("Anda");
            getFe.setText("Rädsla");


        }

     //Image Bible Languages
        HashMap<String,String> map1 = new HashMap<String, String>();
        map1.put("English","english");
        map1.put("Tamil","tamil");
        map1.put("Hindi","hindi");
        map1.put("Spanish","spanish");
        map1.put("French","french");
        map1.put("Telugu","telugu");
        map1.put("Portuguese","portuguese");
        map1.put("Malayalam","malayalam");
        map1.put("Russian","russian");
        map1.put("Czech","czech");
        map1.put("Polish","polish");
        map1.put("German","german");
        map1.put("Italian","italian");
        map1.put("Serbian","serbian");
        map1.put("Romanian","romanian");
        map1.put("Bulgarian","bulgarian");
        map1.put("Greek","greek");
        map1.put("Latin","latin");
        map1.put("Swedish","swedish");

        // The saved language string must match a key exactly, including case. A value with no
        // key, including the empty default, leaves image_testament null. The request URLs are
        // then built with "null" as the language path segment.
        image_testament = map1.get(getLanguage);


        // Every tile listener follows the same steps: set count, look up the tapped tile's
        // localized label into testament, set the category key in language, then call listcategory
        // with a URL built from image_testament and that key. Both fields must be set before
        // listcategory, because its thread reads them when it builds the intent.
        oldtestment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Category key, sent both as the URL's category parameter and as the "language"
                // extra.
                language = "old";

                // Fixed for this tile. Inside listcategory's thread, a local int parsed from the
                // response shadows this field, and that local value is the one put as the "count"
                // extra.
                count = "219";

                // Rebuilt on every tap with the same language-name keys as map1. A language with
                // no key here leaves testament null, and the intent then carries a null label.
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Old Testament");
                map.put("Tamil","பழைய ஏற்பாடு");
                map.put("Hindi","पुराना वसीयतनामा");
                map.put("Spanish","Viejo Testamento");
                map.put("French","L'Ancien Testament");
                map.put("Telugu","పాత నిబంధన");
                map.put("Portuguese","Antigo Testamento");
                map.put("Malayalam","പഴയ നിയമം");
                map.put("Russian","Ветхий Завет");
                map.put("Czech","Starý zákon");
                map.put("Polish","Stary Testament");
                map.put("German","Altes Testament");
                map.put("Italian","Vecchio Testamento");
                map.put("Serbian","Стари завет");
                map.put("Romanian","Vechiul Testament");
                map.put("Bulgarian","Старият завет");
                map.put("Greek","Παλαιά Διαθήκη ");
                map.put("Latin","Vetus Testamentum");
                map.put("Swedish","Gamla testamentet");



                // For a saved "English" this gives "Old Testament".
                testament = map.get(getLanguage);

         // Always requests page 1; with English saved, the URL ends in
         // /bible/english/imageversus?category=old&page=1.
         listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");

            }
        });
        // Same steps as the old testament tile, except the category key is set after the label
        // lookup. The order doesn't matter as long as both come before listcategory.
        newtestment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = "299";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","New Testament");
                map.put("Tamil","புதிய ஏற்பாடு");
                map.put("Hindi","नए करार");
                map.put("Spanish","Nuevo Testamento");
                map.put("French","Nouveau Testament");
                map.put("Telugu","క్రొత్త నిబంధన");
                map.put("Portuguese","Novo Testamento ");
                map.put("Malayalam","പുതിയ നിയമം ");
                map.put("Russian","Новый Завет");
                map.put("Czech","Nový záko ");
                map.put("Polish","Nowy Testament");
                map.put("German","Neues Testament");
                map.put("Italian","Nuovo Testamento");
                map.put("Serbian","Нови завет");
                map.put("Romanian","Noul Testament");
                map.put("Bulgarian","Нов завет");
                map.put("Greek","Καινή Διαθήκη");
                map.put("Latin","New Testament");
                map.put("Swedish","Nya testamentet");



                testament = map.get(getLanguage);

                language = "new";
                // With Hindi saved this requests /bible/hindi/imageversus?category=new&page=1, and
                // testament is "नए करार".
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");

            }
        });
        love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler writes its own count literal: 31 here, 22 for both encouragement
                // and peace, 33 for both faith and spirit.
                count = "31";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Love");
                map.put("Tamil","அன்பு");
                map.put("Hindi","मोहब्बत");
                map.put("Spanish","amor");
                map.put("French","Amour");
                map.put("Telugu","లవ్");
                map.put("Portuguese"," Ame");
                map.put("Malayalam","സ്നേഹം");
                map.put("Russian","Люблю");
                map.put("Czech","Milovat");
                map.put("Polish","Miłość");
                map.put("German","Liebe");
                map.put("Italian","Amore");
                map.put("Serbian","Љубав");
                map.put("Romanian","Dragoste");
                map.put("Bulgarian","обичам");
                map.put("Greek","Αγάπη ");
                map.put("Latin","Amor");
                map.put("Swedish","Kärlek");



                testament = map.get(getLanguage);

                language = "love";

                // Traced for English: testament is "Love", language is "love", and the URL ends in
                // /bible/english/imageversus?category=love&page=1.
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");

            }
        });

        encouragement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = "22";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Encouragement");
                map.put("Tamil","ஊக்கம்");
                map.put("Hindi","प्रोत्साहन");
                map.put("Spanish","ánimo");
                map.put("French","encouragement");
                map.put("Telugu","ప్రోత్సాహంతో");
                map.put("Portuguese","encorajamento");
                map.put("Malayalam","\u0d2a\u0d4d\u0d30\u0d47\u0d3e\u0d24\u0d4d\u0d38\u0d3e\u0d39\u0d28\u0d02");
                map.put("Russian","поощрение");
                map.put("Czech","povzbuzení");
                map.put("Polish","zachęta");
                map.put("German","Förderung");
                map.put("Italian","incoraggiamento");
                map.put("Serbian","Охрабрење");
                map.put("Romanian","încurajare");
                map.put("Bulgarian","насърчаване");
                map.put("Greek"," ενθάρρυνση");
                map.put("Latin","solatium habeamus");
                map.put("Swedish","uppmuntran");



                // Values here are mostly lowercase and do not always match the caption text (Latin
                // "solatium habeamus" here against the caption "consolationis Levites"). So the
                // testament extra can differ from the caption under the tile.
                testament = map.get(getLanguage);

                language = "encouragement";

                // For every topic tile, the category key is the lowercase English word, whatever
                // language is saved.
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");


            }
        });

        peace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = "22";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Peace");
                map.put("Tamil","சமாதானம்");
                map.put("Hindi","शांति");
                map.put("Spanish","Paz");
                map.put("French","Paix");
                map.put("Telugu","శాంతి");
                map.put("Portuguese","Paz");
                map.put("Malayalam","സമാധാനം");
                map.put("Russian","мир");
                map.put("Czech","Mír");
                map.put("Polish","Pokój");
                map.put("German","Frieden");
                map.put("Italian","Pace");
                map.put("Serbian","Мир");
                map.put("Romanian","Pace");
                map.put("Bulgarian","Мир");
                map.put("Greek","Ειρήνη");
                map.put("Latin","pacem");
                map.put("Swedish","Fred");


                // A language name missing from this map, or cased differently, leaves testament
                // null. listcategory still runs and puts the null extra.
                testament = map.get(getLanguage);

                language = "peace";
                // With Russian saved this requests
                // /bible/russian/imageversus?category=peace&page=1, and testament is "мир".
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");


            }
        });

        faith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = "33";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Faith");
                map.put("Tamil","நம்பிக்கை");
                map.put("Hindi","आस्था");
                map.put("Spanish","Fe");
                map.put("French","Foi");
                map.put("Telugu","ఫెయిత్");
                map.put("Portuguese","Fé");
                map.put("Malayalam","വിശ്വാസം");
                map.put("Russian","Вера");
                map.put("Czech","Víra");
                map.put("Polish","Wiara");
                map.put("German","Glauben");
                map.put("Italian","Fede");
                map.put("Serbian","Вера");
                map.put("Romanian","Credin\u0163\u0103");
                map.put("Bulgarian","вяра");
                map.put("Greek", "Πίστη");
                map.put("Latin","Fidem");
                map.put("Swedish","Tro");



                testament = map.get(getLanguage);

                language = "faith";
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");





            }
        });

        hope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = "14";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Hope");
                map.put("Tamil","நம்புகிறேன்");
                map.put("Hindi","आशा");
                map.put("Spanish","Esperanza");
                map.put("French","Espérer");
                map.put("Telugu","ఆశిస్తున్నాము");
                map.put("Portuguese","Esperança");
                map.put("Malayalam","\u0d39\u0d47\u0d3e\u0d2a\u0d4d\u0d2a\u0d4d");
                map.put("Russian","надежда");
                map.put("Czech","Naděje");
                map.put("Polish","Nadzieja");
                map.put("German","Hoffnung");
                map.put("Italian","Speranza");
                map.put("Serbian","Надати се");
                map.put("Romanian","Speran\u0163\u0103");
                map.put("Bulgarian","надявам се");
                map.put("Greek","Ελπίδα");
                map.put("Latin","spero");
                map.put("Swedish","Hoppas");



                testament = map.get(getLanguage);

                language = "hope";
                // Nothing in the request depends on the tapped label; the URL uses only
                // image_testament and the category key.
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");




            }
        });
        joy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = "12";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Joy");
                map.put("Tamil","மகிழ்ச்சி");
                map.put("Hindi","हर्ष");
                map.put("Spanish","Alegría");
                map.put("French","Joie");
                map.put("Telugu","జాయ్");
                map.put("Portuguese","Alegria");
                map.put("Malayalam","\u0d38\u0d28\u0d4d\u0d24\u0d47\u0d3e\u0d37\u0d02");
                map.put("Russian","Радость");
                map.put("Czech","Radost");
                map.put("Polish","Radość");
                map.put("German","Freude");
                map.put("Italian","Gioia");
                map.put("Serbian","Јои");
                map.put("Romanian","Bucurie");
                map.put("Bulgarian","радост");
                map.put("Greek","Χαρά");
                map.put("Latin","gaudium");
                map.put("Swedish","Glädje");



                testament = map.get(getLanguage);

                language = "joy";
                // With Serbian saved this requests /bible/serbian/imageversus?category=joy&page=1,
                // and testament is "Јои".
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");

            }
        });
        healing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = "10";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Healing");
                map.put("Tamil","சிகிச்சைமுறை");
                map.put("Hindi","चिकित्सा");
                map.put("Spanish","curación");
                map.put("French","guérison");
                map.put("Telugu","\u0c35\u0c46\u0c56\u0c26\u0c4d\u0c2f\u0c02");
                map.put("Portuguese","cura");
                map.put("Malayalam","\u0d38\u0d46\u0d57\u0d16\u0d4d\u0d2f\u0d2e\u0d3e\u0d15\u0d4d\u0d15\u0d7d");
                map.put("Russian","исцеление");
                map.put("Czech","léčení");
                map.put("Polish","gojenie");
                map.put("German","Heilung");
                map.put("Italian","guarigione");
                map.put("Serbian","Лечење");
                map.put("Romanian","cicatrizare");
                map.put("Bulgarian","лечебен");
                map.put("Greek","φαρμακευτικός");
                map.put("Latin","sanitatem");
                map.put("Swedish","läkning");



                // For Swedish this gives "läkning", while the Swedish caption set in onCreate
                // reads "Healing".
                testament = map.get(getLanguage);

                language = "healing";
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");


            }
        });
        god.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = "126";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","God");
                map.put("Tamil","தேவன்");
                map.put("Hindi","परमेश्वर");
                map.put("Spanish","Dios");
                map.put("French","Dieu");
                map.put("Telugu","దేవుడు");
                map.put("Portuguese","Deus");
                map.put("Malayalam","ദൈവം");
                map.put("Russian","Бог");
                map.put("Czech","Bůh");
                map.put("Polish","Bóg");
                map.put("German","Gott");
                map.put("Italian","Dio");
                map.put("Serbian","Бог");
                map.put("Romanian","dumnezeu");
                map.put("Bulgarian","Бог");
                map.put("Greek","θεός");
                map.put("Latin","Deus");
                map.put("Swedish","Gud");



                testament = map.get(getLanguage);

                language = "god";

                // With Italian saved this requests /bible/italian/imageversus?category=god&page=1,
                // and testament is "Dio".
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");


            }
        });
        jesus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = "87";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Jesus");
                map.put("Tamil","இயேசு");
                map.put("Hindi","यीशु");
                map.put("Spanish","Jesús");
                map.put("French","Jésus");
                map.put("Telugu","యేసు");
                map.put("Portuguese","Jesus");
                map.put("Malayalam","യേശു");
                map.put("Russian","Иисус");
                map.put("Czech","Ježíš");
                map.put("Polish","Jezus");
                map.put("German","Jesus");
                map.put("Italian","Gesù");
                map.put("Serbian","Јесус");
                map.put("Romanian","Iisus");
                map.put("Bulgarian","Исус");
                map.put("Greek","Ιησούς");
                map.put("Latin","jesus");
                map.put("Swedish","Jesus");



                // The Serbian value here is "Јесус", while the Serbian caption is "Исус"; the map
                // value is the one sent.
                testament = map.get(getLanguage);

                language = "jesus";

                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");



            }
        });
        heaven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = "21";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Heaven");
                map.put("Tamil","\u0b9a\u0bc6\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bae\u0bcd");
                map.put("Hindi","स्वर्ग");
                map.put("Spanish","cielo");
                map.put("French","paradis");
                map.put("Telugu","స్వర్గం");
                map.put("Portuguese","céu");
                map.put("Malayalam","ആകാശം");
                map.put("Russian","небо");
                map.put("Czech","nebe");
                map.put("Polish","niebo");
                map.put("German","Himmel");
                map.put("Italian","Paradiso");
                map.put("Serbian","Рај");
                map.put("Romanian","cer");
                map.put("Bulgarian","рай");
                map.put("Greek","παράδεισος");
                map.put("Latin","coelum");
                map.put("Swedish","himmel");



                testament = map.get(getLanguage);

                language = "heaven";

                // With Bulgarian saved this requests
                // /bible/bulgarian/imageversus?category=heaven&page=1, and testament is "рай".
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");



            }
        });
        heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = "36";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Heart");
                map.put("Tamil","இதயம்");
                map.put("Hindi","दिल");
                map.put("Spanish","corazón");
                map.put("French","cœur");
                map.put("Telugu","గుండె");
                map.put("Portuguese","coração");
                map.put("Malayalam","ഹൃദയം");
                map.put("Russian","сердце");
                map.put("Czech","srdce");
                map.put("Polish","serce");
                map.put("German","Herz");
                map.put("Italian","cuore");
                map.put("Serbian","Срце");
                map.put("Romanian","inimă");
                map.put("Bulgarian","сърце");
                map.put("Greek","καρδιά");
                map.put("Latin","cor meum");
                map.put("Swedish","hjärta");



                testament = map.get(getLanguage);

                language = "heart";
                // The Latin value for this tile is "cor meum", while the Latin caption is "Cor";
                // the map value is the one sent as testament.
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");



            }
        });
        spirit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same count literal as the faith tile.
                count = "33";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Spirit");
                map.put("Tamil","ஆவி");
                map.put("Hindi","आत्मा");
                map.put("Spanish","espíritu");
                map.put("French","esprit");
                map.put("Telugu","ఆత్మ");
                map.put("Portuguese","espírito");
                map.put("Malayalam","ആത്മാവ്");
                map.put("Russian","дух");
                map.put("Czech","duch");
                map.put("Polish","duch");
                map.put("German","Geist");
                map.put("Italian","spirito");
                map.put("Serbian","дух");
                map.put("Romanian","spirit");
                map.put("Bulgarian","дух");
                map.put("Greek","πνεύμα");
                map.put("Latin","spiritus");
                map.put("Swedish","anda");



                testament = map.get(getLanguage);

                language = "spirit";
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");



            }
        });
        fear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = "16";

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("English","Fear");
                map.put("Tamil","பயம்");
                map.put("Hindi","डर");
                map.put("Spanish","miedo");
                map.put("French","peur");
                map.put("Telugu","భయం");
                map.put("Portuguese","medo");
                map.put("Malayalam","പേടി");
                map.put("Russian","страх");
                map.put("Czech","strach");
                map.put("Polish","strach");
                map.put("German","Angst");
                map.put("Italian","paura");
                map.put("Serbian","бојати се");
                map.put("Romanian","frică");
                map.put("Bulgarian","страх");
                map.put("Greek","φόβος");
                map.put("Latin","timor");
                map.put("Swedish","rädsla");



                testament = map.get(getLanguage);

                language = "fear";
                // Like the other tiles, this builds the URL from image_testament, which is fixed
                // in onCreate, so the whole screen uses one language until it is created again.
                listcategory("http://api.example/bible_api/v1/bible/"+image_testament+"/imageversus?category=" + language + "&page=1");



            }
        });

    }

//Set Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main into the options menu; returning true makes the menu shown.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // No item is handled here; every selection is passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        // Called by FragmentDrawer through the listener registered in onCreate.
        displayView(position);
    }

    /**
     * Drawer position 0 opens the audio home; other positions have no effect in this screen.
     */
    private void displayView(int position) {
        switch (position) {
            case 0:
                // This activity is not finished here.
                startActivity(new Intent(ImageBible.this, MainAudio.class));
                break;
        }
    }
    // Loads the image verses of a category in the background and opens Image_Second_page
    public void listcategory(final String url) {
        // A spinner is built only when none exists. If progress is still set from an earlier call,
        // that dialog is reused as it is, and show() is not called again.
        if (progress == null) {
            // Styled with MyTheme and the loader1_progress drawable. Because it isn't cancelable,
            // back and outside taps can't close it while the load runs.
            progress = new ProgressDialog(ImageBible.this,R.style.MyTheme);
            progress.setMessage("");
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setMax(100);
            progress.setProgressStyle( ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loader1_progress));
            progress.show();

        }

        // Cleared on the calling thread before the worker starts, so items from an earlier
        // category are not mixed with the new ones. The worker then appends to this static list.
        Constant.Image.clear();
        // The request and the parsing run off the UI thread. The thread is not kept, so each call
        // starts a new, separate thread.
        Thread thread = new Thread(new Runnable() {

            public void run() {

                try {
                    WebClient mWebClient = new WebClient();
                    try {
                        // doGetReq's String result is the whole body, parsed next as one JSON
                        // object.
                        String result = mWebClient.doGetReq(url);
                        // Expected shape: {"response": {"count": int, "Details": [{"image", "id",
                        // "title", "verse"}, ...]}}. With org.json, a missing key throws a
                        // JSONException, which the outer catch handles.
                        JSONObject json = new JSONObject(result);
                        JSONObject viral_json = json.getJSONObject("response");
                        // Local int that shadows the count field. It is copied into every item and
                        // later sent as the "count" extra.
                        int count = viral_json.getInt("count");
                        JSONArray viral_arr = viral_json.getJSONArray("Details");
                        // An empty Details array adds nothing, so the size check below skips
                        // opening the next screen.
                        for (int j = 0; j < viral_arr.length(); j++) {

                            JSONObject details_object = viral_arr.getJSONObject(j);
                            String image = details_object.getString("image");
                            String id = details_object.getString("id");
                            String tittle = details_object.getString("title");
                            String verse = details_object.getString("verse");
                            // Each item becomes a map with keys image, id, verse, title and count,
                            // where count is the value for the whole response, not the item's
                            // position.
                            HashMap<String,String> map = new HashMap<String, String>();
                            map.put("image",image);
                            map.put("id",id);
                            map.put("verse",verse);
                            map.put("count", String.valueOf(count));
                            map.put("title",tittle);
                            map.put("count", String.valueOf(count));
                            // Appended from the worker thread to the static list read outside this
                            // class.
                            Constant.Image.add(map);

                        }
                        // The dialog is dismissed and nulled here once the JSON has been parsed in
                        // full, and in the catches below when the load fails. The null check at
                        // the top of listcategory relies on this reset.
                        if(progress.isShowing())
                        {
                            progress.dismiss();
                            progress=null;
                        }
                        // The next screen opens only when at least one item was parsed; otherwise
                        // the spinner closes and the grid stays.
                        if (Constant.Image.size() > 0) {

                            Intent intent = new Intent(ImageBible.this,Image_Second_page.class);
                            // language is the category key (for example "love"), testament the
                            // localized label and image_testament the URL's language segment; all
                            // three are read from the fields at this moment.
                            intent.putExtra("language",language);
                            intent.putExtra("testament",testament);
                            intent.putExtra("image_testament",image_testament);
                            // count resolves here to the local int, so the extra is an int, not
                            // the field's String.
                            intent.putExtra("count",count);
                            startActivity(intent);
                        }

                    } catch (IOException e) {
                        // Network read failures land here: the trace is printed, the spinner is
                        // closed and no screen opens.
                        e.printStackTrace();
                        if(progress.isShowing())
                        {
                            progress.dismiss();
                            progress=null;
                        }

                    }


                } catch (Exception ex) {

                    // Catches JSON errors and anything else thrown in the worker, including
                    // anything thrown from the inner catch block. A parse error part way through
                    // Details leaves the items already added in Constant.Image, but no screen
                    // opens. This path checks progress for null before using it.
                    ex.printStackTrace();
                    if(progress!=null && progress.isShowing())
                    {
                        progress.dismiss();
                        progress=null;
                    }
                }

            }
        });
        // Returns at once; the result reaches the user through the started activity, not through a
        // return value.
        thread.start();
    }



}
