/*
 * Shows a swipeable pager of verse images with their text, opened with intent extras for a
 * category, an item id ("newsid") and a language code. onCreate turns the language code into a
 * display name and uses it to look up a localized heading for the category. The pager reads the
 * list Constant.ImagePush through the inner ViewPagerAdapter and opens on the entry whose "id"
 * matches newsid. The adapter reads the outer language field to choose how to split each verse
 * into body text and reference. The share button captures the window, writes it to external
 * storage and offers it to other apps; back and the system back key both start SplashScreen.
 */
package com.lanrevan.audiobible;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every view and lookup is set up in onCreate, so the listeners and the adapter depend on the
 * fields it fills; language must be assigned before the pager builds any page.
 */
public class PushImageBible extends AppCompatActivity {

    int viewposition=0;
    /**
     * Found and cleared in onCreate; nothing else in this class writes to it.
     */
    TextView count;
    /**
     * language holds the raw lowercase code from the intent, and the adapter reads it on every
     * page; getLanguage holds the display-name key derived from it for the heading maps.
     */
    String language,getLanguage;
    ProgressDialog progress;
    ViewPagerAdapter customPagerAdapter;
    ViewPager viewPager;
    LayoutInflater inflate;
    int page_count=0;
    /**
     * send_testament is the localized heading; it stays null when the category or the language key
     * has no entry.
     */
    String id,send_testament;
    /**
     * Parsed from the "newsid" extra and compared with each list entry's "id" to pick the starting
     * page.
     */
    int push_id;

    int status=0;

    /**
     * Collects the extras, resolves the heading, wires both buttons, then attaches the adapter and
     * moves to the requested item, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oldtestment_image);

        // All three extras are read without defaults; a null category makes the first equals call
        // below throw.
        Intent intent = getIntent();
        String category = intent.getStringExtra("category");
        String newsid = intent.getStringExtra("newsid");
        language = intent.getStringExtra("language");
        // newsid must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on null or non-numeric input and onCreate then fails.
        push_id = Integer.parseInt(newsid);

        /*
        * maps the language code to the display name used as key below
        * */
        HashMap<String,String> gethashtext = new HashMap<>();

        gethashtext.put("english","English");
        gethashtext.put("tamil","Tamil");
        gethashtext.put("hindi","Hindi");
        gethashtext.put("spanish","Spanish");
        gethashtext.put("french","French");
        gethashtext.put("telugu","Telugu");
        gethashtext.put("portuguese","Portuguese");
        gethashtext.put("malayalam","Malayalam");
        gethashtext.put("russian","Russian");
        gethashtext.put("czech","Czech");
        gethashtext.put("polish","Polish");
        gethashtext.put("german","German");
        gethashtext.put("italian","Italian");
        gethashtext.put("serbian","Serbian");
        gethashtext.put("romanian","Romanian");
        gethashtext.put("bulgarian","Bulgarian");
        gethashtext.put("greek","Greek");
        gethashtext.put("latin","Latin");
        // The Swedish entry maps to the lowercase "swedish", and each category map below uses that
        // same lowercase key, so a change here must be made in all of them.
        gethashtext.put("swedish","swedish");

        // An unknown or null language code gives null here, and every category lookup then gives
        // null as well. Example: "tamil" gives "Tamil", which is then the key used in the chosen
        // category map.
        getLanguage = gethashtext.get(language);


        viewPager =(ViewPager)findViewById(R.id.pagerview);
        TextView testment=(TextView)findViewById(R.id.testment);


        // Categories are matched by exact, case-sensitive equality against fifteen fixed names; a
        // category outside them leaves send_testament null. Each branch builds a fresh map keyed
        // by the same nineteen display names and does a single lookup.
        if(category.equals("Old")) {
            HashMap<String, String> old = new HashMap<>();

            old.put("English", "Old Testament");
            old.put("Tamil", "\u0baa\u0bb4\u0bc8\u0baf \u0b8f\u0bb1\u0bcd\u0baa\u0bbe\u0b9f\u0bc1");
            old.put("Hindi", "\u092a\u0941\u0930\u093e\u0928\u093e \u0935\u0938\u0940\u092f\u0924\u0928\u093e\u092e\u093e");
            old.put("Spanish", "Viejo Testamento");
            old.put("French", "L'Ancien Testament");
            old.put("Telugu", "\u0c2a\u0c3e\u0c24 \u0c28\u0c3f\u0c2c\u0c02\u0c27\u0c28");
            old.put("Portuguese", "Antigo Testamento");
            old.put("Malayalam", "\u0d2a\u0d34\u0d2f \u0d28\u0d3f\u0d2f\u0d2e\u0d02");
            old.put("Russian", "\u0412\u0435\u0442\u0445\u0438\u0439 \u0417\u0430\u0432\u0435\u0442");
            old.put("Czech", "Star\u00fd z\u00e1kon");
            old.put("Polish", "Stary Testament");
            old.put("German", "Altes Testament");
            old.put("Italian", "Vecchio Testamento");
            old.put("Serbian", "\u0421\u0442\u0430\u0440\u0438 \u0437\u0430\u0432\u0435\u0442");
            old.put("Romanian", "Vechiul Testament");
            old.put("Bulgarian", "\u0421\u0442\u0430\u0440\u0438\u044f\u0442 \u0437\u0430\u0432\u0435\u0442");
            old.put("Greek", "\u03a0\u03b1\u03bb\u03b1\u03b9\u03ac \u0394\u03b9\u03b1\u03b8\u03ae\u03ba\u03b7 ");
            old.put("Latin", "Vetus Testamentum");
            // Example: language "swedish" gives getLanguage "swedish", and old.get("swedish")
            // returns this entry.
            old.put("swedish", "Gamla testamentet");


            // The map is local to this branch and is dropped after this single lookup.
            send_testament = old.get(getLanguage);


        }
        else if(category.equals("New")){
            // Same pattern as the Old branch: keys must match the values produced by gethashtext
            // exactly.
            HashMap<String, String> new_texment = new HashMap<>();

            new_texment.put("English", "New Testament");
            new_texment.put("Tamil", "\u0baa\u0bc1\u0ba4\u0bbf\u0baf \u0b8f\u0bb1\u0bcd\u0baa\u0bbe\u0b9f\u0bc1");
            new_texment.put("Hindi", "\u0928\u090f \u0915\u0930\u093e\u0930");
            new_texment.put("Spanish", "Nuevo Testamento");
            new_texment.put("French", "Nouveau Testament");
            new_texment.put("Telugu", "\u0c15\u0c4d\u0c30\u0c4a\u0c24\u0c4d\u0c24 \u0c28\u0c3f\u0c2c\u0c02\u0c27\u0c28");
            new_texment.put("Portuguese", "Novo Testamento ");
            new_texment.put("Malayalam", "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d28\u0d3f\u0d2f\u0d2e\u0d02 ");
            new_texment.put("Russian", "\u041d\u043e\u0432\u044b\u0439 \u0417\u0430\u0432\u0435\u0442");
            new_texment.put("Czech", "Nov\u00fd z\u00e1ko ");
            new_texment.put("Polish", "Nowy Testament");
            new_texment.put("German", "Neues Testament");
            new_texment.put("Italian", "Nuovo Testamento");
            new_texment.put("Serbian", "\u041d\u043e\u0432\u0438 \u0437\u0430\u0432\u0435\u0442");
            new_texment.put("Romanian", "Noul Testament");
            new_texment.put("Bulgarian", "\u041d\u043e\u0432 \u0437\u0430\u0432\u0435\u0442");
            new_texment.put("Greek", "\u039a\u03b1\u03b9\u03bd\u03ae \u0394\u03b9\u03b1\u03b8\u03ae\u03ba\u03b7");
            new_texment.put("Latin", "New Testament");
            new_texment.put("swedish", "Nya testamentet");

            send_testament = new_texment.get(getLanguage);


        }
        else if(category.equals("Love")){
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "Love");
            Love.put("Tamil", "\u0b85\u0ba9\u0bcd\u0baa\u0bc1");
            Love.put("Hindi", "\u092e\u094b\u0939\u092c\u094d\u092c\u0924");
            Love.put("Spanish", "amor");
            Love.put("French", "Amour");
            Love.put("Telugu", "\u0c32\u0c35\u0c4d");
            Love.put("Portuguese", " Ame");
            Love.put("Malayalam", "\u0d38\u0d4d\u0d28\u0d47\u0d39\u0d02");
            Love.put("Russian", "\u041b\u044e\u0431\u043b\u044e");
            Love.put("Czech", "Milovat");
            Love.put("Polish", "Mi\u0142o\u015b\u0107");
            Love.put("German", "Liebe");
            Love.put("Italian", "Amore");
            Love.put("Serbian", "\u0409\u0443\u0431\u0430\u0432");
            Love.put("Romanian", "Dragoste");
            Love.put("Bulgarian", "\u043e\u0431\u0438\u0447\u0430\u043c");
            Love.put("Greek", "\u0391\u03b3\u03ac\u03c0\u03b7 ");
            Love.put("Latin", "Amor");
            Love.put("swedish", "K\u00e4rlek");

            send_testament=Love.get(getLanguage);


        }
        else if(category.equals("Encouragement")){
            // Each later branch reuses the local name Love, but each declares a new map in its own
            // block, so entries never carry over between categories.
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "Encouragement");
            Love.put("Tamil", "\u0b8a\u0b95\u0bcd\u0b95\u0bae\u0bcd");
            Love.put("Hindi", "\u092a\u094d\u0930\u094b\u0924\u094d\u0938\u093e\u0939\u0928");
            Love.put("Spanish", "\u00e1nimo");
            Love.put("French", "encouragement");
            Love.put("Telugu", "\u0c2a\u0c4d\u0c30\u0c4b\u0c24\u0c4d\u0c38\u0c3e\u0c39\u0c02\u0c24\u0c4b");
            Love.put("Portuguese", "encorajamento");
            Love.put("Malayalam", "\u0d2a\u0d4d\u0d30\u0d47\u0d3e\u0d24\u0d4d\u0d38\u0d3e\u0d39\u0d28\u0d02");
            Love.put("Russian", "\u043f\u043e\u043e\u0449\u0440\u0435\u043d\u0438\u0435");
            Love.put("Czech", "povzbuzen\u00ed");
            Love.put("Polish", "zach\u0119ta");
            Love.put("German", "F\u00f6rderung");
            Love.put("Italian", "incoraggiamento");
            Love.put("Serbian", "\u041e\u0445\u0440\u0430\u0431\u0440\u0435\u045a\u0435");
            Love.put("Romanian", "\u00eencurajare");
            Love.put("Bulgarian", "\u043d\u0430\u0441\u044a\u0440\u0447\u0430\u0432\u0430\u043d\u0435");
            Love.put("Greek", " \u03b5\u03bd\u03b8\u03ac\u03c1\u03c1\u03c5\u03bd\u03c3\u03b7");
            Love.put("Latin", "solatium habeamus");
            Love.put("swedish", "uppmuntran");

            send_testament=Love.get(getLanguage);


        }

        else if(category.equals("Peace")){
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "Peace");
            Love.put("Tamil", "\u0b9a\u0bae\u0bbe\u0ba4\u0bbe\u0ba9\u0bae\u0bcd");
            Love.put("Hindi", "\u0936\u093e\u0902\u0924\u093f");
            Love.put("Spanish", "Paz");
            Love.put("French", "Paix");
            Love.put("Telugu", "\u0c36\u0c3e\u0c02\u0c24\u0c3f");
            Love.put("Portuguese", "Paz");
            Love.put("Malayalam", "\u0d38\u0d2e\u0d3e\u0d27\u0d3e\u0d28\u0d02");
            Love.put("Russian", "\u043c\u0438\u0440");
            Love.put("Czech", "M\u00edr");
            Love.put("Polish", "Pok\u00f3j");
            Love.put("German", "Frieden");
            Love.put("Italian", "Pace");
            Love.put("Serbian", "\u041c\u0438\u0440");
            Love.put("Romanian", "Pace");
            Love.put("Bulgarian", "\u041c\u0438\u0440");
            Love.put("Greek", "\u0395\u03b9\u03c1\u03ae\u03bd\u03b7");
            Love.put("Latin", "pacem");
            Love.put("swedish", "Fred");

            send_testament=Love.get(getLanguage);


        }

        else if(category.equals("Faith")){
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "Faith");
            Love.put("Tamil", "\u0ba8\u0bae\u0bcd\u0baa\u0bbf\u0b95\u0bcd\u0b95\u0bc8");
            Love.put("Hindi", "\u0906\u0938\u094d\u0925\u093e");
            Love.put("Spanish", "Fe");
            Love.put("French", "Foi");
            Love.put("Telugu", "\u0c2b\u0c46\u0c2f\u0c3f\u0c24\u0c4d");
            Love.put("Portuguese", "F\u00e9");
            Love.put("Malayalam", "\u0d35\u0d3f\u0d36\u0d4d\u0d35\u0d3e\u0d38\u0d02");
            Love.put("Russian", "\u0412\u0435\u0440\u0430");
            Love.put("Czech", "V\u00edra");
            Love.put("Polish", "Wiara");
            Love.put("German", "Glauben");
            Love.put("Italian", "Fede");
            Love.put("Serbian", "\u0412\u0435\u0440\u0430");
            Love.put("Romanian", "Credin\u0163\u0103");
            Love.put("Bulgarian", "\u0432\u044f\u0440\u0430");
            Love.put("Greek", "\u03a0\u03af\u03c3\u03c4\u03b7");
            Love.put("Latin", "Fidem");
            Love.put("swedish", "Tro");

            send_testament=Love.get(getLanguage);


        }

        else if(category.equals("Hope")){
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "Hope");
            Love.put("Tamil", "\u0ba8\u0bae\u0bcd\u0baa\u0bc1\u0b95\u0bbf\u0bb1\u0bc7\u0ba9\u0bcd");
            Love.put("Hindi", "\u0906\u0936\u093e");
            Love.put("Spanish", "Esperanza");
            Love.put("French", "Esp\u00e9rer");
            Love.put("Telugu", "\u0c06\u0c36\u0c3f\u0c38\u0c4d\u0c24\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c2e\u0c41");
            Love.put("Portuguese", "Esperan\u00e7a");
            Love.put("Malayalam", "\u0d39\u0d47\u0d3e\u0d2a\u0d4d\u0d2a\u0d4d");
            Love.put("Russian", "\u043d\u0430\u0434\u0435\u0436\u0434\u0430");
            Love.put("Czech", "Nad\u011bje");
            Love.put("Polish", "Nadzieja");
            Love.put("German", "Hoffnung");
            Love.put("Italian", "Speranza");
            Love.put("Serbian", "\u041d\u0430\u0434\u0430\u0442\u0438 \u0441\u0435");
            Love.put("Romanian", "Speran\u0163\u0103");
            Love.put("Bulgarian", "\u043d\u0430\u0434\u044f\u0432\u0430\u043c \u0441\u0435");
            Love.put("Greek", "\u0395\u03bb\u03c0\u03af\u03b4\u03b1");
            Love.put("Latin", "spero");
            Love.put("swedish", "Hoppas");

            send_testament=Love.get(getLanguage);


        }

        else if(category.equals("Joy")){
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "Joy");
            Love.put("Tamil", "\u0bae\u0b95\u0bbf\u0bb4\u0bcd\u0b9a\u0bcd\u0b9a\u0bbf");
            Love.put("Hindi", "\u0939\u0930\u094d\u0937");
            Love.put("Spanish", "Alegr\u00eda");
            Love.put("French", "Joie");
            Love.put("Telugu", "\u0c1c\u0c3e\u0c2f\u0c4d");
            Love.put("Portuguese", "Alegria");
            Love.put("Malayalam", "\u0d38\u0d28\u0d4d\u0d24\u0d47\u0d3e\u0d37\u0d02");
            Love.put("Russian", "\u0420\u0430\u0434\u043e\u0441\u0442\u044c");
            Love.put("Czech", "Radost");
            Love.put("Polish", "Rado\u015b\u0107");
            Love.put("German", "Freude");
            Love.put("Italian", "Gioia");
            Love.put("Serbian", "\u0408\u043e\u0438");
            Love.put("Romanian", "Bucurie");
            Love.put("Bulgarian", "\u0440\u0430\u0434\u043e\u0441\u0442");
            Love.put("Greek", "\u03a7\u03b1\u03c1\u03ac");
            Love.put("Latin", "gaudium");
            Love.put("swedish", "Gl\u00e4dje");

            send_testament=Love.get(getLanguage);


        }

        else if(category.equals("Healing")){
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "Healing");
            Love.put("Tamil", "\u0b9a\u0bbf\u0b95\u0bbf\u0b9a\u0bcd\u0b9a\u0bc8\u0bae\u0bc1\u0bb1\u0bc8");
            Love.put("Hindi", "\u091a\u093f\u0915\u093f\u0924\u094d\u0938\u093e");
            Love.put("Spanish", "curaci\u00f3n");
            Love.put("French", "gu\u00e9rison");
            Love.put("Telugu", "\u0c35\u0c46\u0c56\u0c26\u0c4d\u0c2f\u0c02");
            Love.put("Portuguese", "cura");
            Love.put("Malayalam", "\u0d38\u0d46\u0d57\u0d16\u0d4d\u0d2f\u0d2e\u0d3e\u0d15\u0d4d\u0d15\u0d7d");
            Love.put("Russian", "\u0438\u0441\u0446\u0435\u043b\u0435\u043d\u0438\u0435");
            Love.put("Czech", "l\u00e9\u010den\u00ed");
            Love.put("Polish", "gojenie");
            Love.put("German", "Heilung");
            Love.put("Italian", "guarigione");
            Love.put("Serbian", "\u041b\u0435\u0447\u0435\u045a\u0435");
            Love.put("Romanian", "cicatrizare");
            Love.put("Bulgarian", "\u043b\u0435\u0447\u0435\u0431\u0435\u043d");
            Love.put("Greek", "\u03c6\u03b1\u03c1\u03bc\u03b1\u03ba\u03b5\u03c5\u03c4\u03b9\u03ba\u03cc\u03c2");
            Love.put("Latin", "sanitatem");
            Love.put("swedish", "l\u00e4kning");

            send_testament=Love.get(getLanguage);


        }

        else if(category.equals("God")){
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "God");
            Love.put("Tamil", "\u0ba4\u0bc7\u0bb5\u0ba9\u0bcd");
            Love.put("Hindi", "\u092a\u0930\u092e\u0947\u0936\u094d\u0935\u0930");
            Love.put("Spanish", "Dios");
            Love.put("French", "Dieu");
            Love.put("Telugu", "\u0c26\u0c47\u0c35\u0c41\u0c21\u0c41");
            Love.put("Portuguese", "Deus");
            Love.put("Malayalam", "\u0d26\u0d48\u0d35\u0d02");
            Love.put("Russian", "\u0411\u043e\u0433");
            Love.put("Czech", "B\u016fh");
            Love.put("Polish", "B\u00f3g");
            Love.put("German", "Gott");
            Love.put("Italian", "Dio");
            Love.put("Serbian", "\u0411\u043e\u0433");
            Love.put("Romanian", "dumnezeu");
            Love.put("Bulgarian", "\u0411\u043e\u0433");
            Love.put("Greek", "\u03b8\u03b5\u03cc\u03c2");
            Love.put("Latin", "Deus");
            Love.put("swedish", "Gud");


            send_testament=Love.get(getLanguage);


        }

        else if(category.equals("Jesus")){
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "Jesus");
            Love.put("Tamil", "\u0b87\u0baf\u0bc7\u0b9a\u0bc1");
            Love.put("Hindi", "\u092f\u0940\u0936\u0941");
            Love.put("Spanish", "Jes\u00fas");
            Love.put("French", "J\u00e9sus");
            Love.put("Telugu", "\u0c2f\u0c47\u0c38\u0c41");
            Love.put("Portuguese", "Jesus");
            Love.put("Malayalam", "\u0d2f\u0d47\u0d36\u0d41");
            Love.put("Russian", "\u0418\u0438\u0441\u0443\u0441");
            Love.put("Czech", "Je\u017e\u00ed\u0161");
            Love.put("Polish", "Jezus");
            Love.put("German", "Jesus");
            Love.put("Italian", "Ges\u00f9");
            Love.put("Serbian", "\u0408\u0435\u0441\u0443\u0441");
            Love.put("Romanian", "Iisus");
            Love.put("Bulgarian", "\u0418\u0441\u0443\u0441");
            Love.put("Greek", "\u0399\u03b7\u03c3\u03bf\u03cd\u03c2");
            Love.put("Latin", "jesus");
            Love.put("swedish", "Jesus");

            send_testament=Love.get(getLanguage);


        }

        else if(category.equals("Heaven")){
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "Heaven");
            Love.put("Tamil", "\u0b9a\u0bc6\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bae\u0bcd");
            Love.put("Hindi", "\u0938\u094d\u0935\u0930\u094d\u0917");
            Love.put("Spanish", "cielo");
            Love.put("French", "paradis");
            Love.put("Telugu", "\u0c38\u0c4d\u0c35\u0c30\u0c4d\u0c17\u0c02");
            Love.put("Portuguese", "c\u00e9u");
            Love.put("Malayalam", "\u0d06\u0d15\u0d3e\u0d36\u0d02");
            Love.put("Russian", "\u043d\u0435\u0431\u043e");
            Love.put("Czech", "nebe");
            Love.put("Polish", "niebo");
            Love.put("German", "Himmel");
            Love.put("Italian", "Paradiso");
            Love.put("Serbian", "\u0420\u0430\u0458");
            Love.put("Romanian", "cer");
            Love.put("Bulgarian", "\u0440\u0430\u0439");
            Love.put("Greek", "\u03c0\u03b1\u03c1\u03ac\u03b4\u03b5\u03b9\u03c3\u03bf\u03c2");
            Love.put("Latin", "coelum");
            Love.put("swedish", "himmel");


            send_testament=Love.get(getLanguage);


        }

        else if(category.equals("Heart")){
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "Heart");
            Love.put("Tamil", "\u0b87\u0ba4\u0baf\u0bae\u0bcd");
            Love.put("Hindi", "\u0926\u093f\u0932");
            Love.put("Spanish", "coraz\u00f3n");
            Love.put("French", "c\u0153ur");
            Love.put("Telugu", "\u0c17\u0c41\u0c02\u0c21\u0c46");
            Love.put("Portuguese", "cora\u00e7\u00e3o");
            Love.put("Malayalam", "\u0d39\u0d43\u0d26\u0d2f\u0d02");
            Love.put("Russian", "\u0441\u0435\u0440\u0434\u0446\u0435");
            Love.put("Czech", "srdce");
            Love.put("Polish", "serce");
            Love.put("German", "Herz");
            Love.put("Italian", "cuore");
            Love.put("Serbian", "\u0421\u0440\u0446\u0435");
            Love.put("Romanian", "inim\u0103");
            Love.put("Bulgarian", "\u0441\u044a\u0440\u0446\u0435");
            Love.put("Greek", "\u03ba\u03b1\u03c1\u03b4\u03b9\u03ac");
            Love.put("Latin", "cor meum");
            Love.put("swedish", "hj\u00e4rta");

            send_testament=Love.get(getLanguage);


        }

        else if(category.equals("Spirit")){
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "Spirit");
            Love.put("Tamil", "\u0b86\u0bb5\u0bbf");
            Love.put("Hindi", "\u0906\u0924\u094d\u092e\u093e");
            Love.put("Spanish", "esp\u00edritu");
            Love.put("French", "esprit");
            Love.put("Telugu", "\u0c06\u0c24\u0c4d\u0c2e");
            Love.put("Portuguese", "esp\u00edrito");
            Love.put("Malayalam", "\u0d06\u0d24\u0d4d\u0d2e\u0d3e\u0d35\u0d4d");
            Love.put("Russian", "\u0434\u0443\u0445");
            Love.put("Czech", "duch");
            Love.put("Polish", "duch");
            Love.put("German", "Geist");
            Love.put("Italian", "spirito");
            Love.put("Serbian", "\u0434\u0443\u0445");
            Love.put("Romanian", "spirit");
            Love.put("Bulgarian", "\u0434\u0443\u0445");
            Love.put("Greek", "\u03c0\u03bd\u03b5\u03cd\u03bc\u03b1");
            Love.put("Latin", "spiritus");
            Love.put("swedish", "anda");

            send_testament=Love.get(getLanguage);


        }

        else if(category.equals("Fear")){
            HashMap<String, String> Love = new HashMap<>();

            Love.put("English", "Fear");
            Love.put("Tamil", "\u0baa\u0baf\u0bae\u0bcd");
            Love.put("Hindi", "\u0921\u0930");
            Love.put("Spanish", "miedo");
            Love.put("French", "peur");
            Love.put("Telugu", "\u0c2d\u0c2f\u0c02");
            Love.put("Portuguese", "medo");
            Love.put("Malayalam", "\u0d2a\u0d47\u0d1f\u0d3f");
            Love.put("Russian", "\u0441\u0442\u0440\u0430\u0445");
            Love.put("Czech", "strach");
            Love.put("Polish", "strach");
            Love.put("German", "Angst");
            Love.put("Italian", "paura");
            Love.put("Serbian", "\u0431\u043e\u0458\u0430\u0442\u0438 \u0441\u0435");
            Love.put("Romanian", "fric\u0103");
            Love.put("Bulgarian", "\u0441\u0442\u0440\u0430\u0445");
            Love.put("Greek", "\u03c6\u03cc\u03b2\u03bf\u03c2");
            Love.put("Latin", "timor");
            Love.put("swedish", "r\u00e4dsla");

            send_testament=Love.get(getLanguage);


        }


        // Shows the resolved heading; a null value leaves the heading without text.
        testment.setText(send_testament);
        // The count view is cleared once here and not updated anywhere else in this class.
        count = (TextView) findViewById(R.id.count);
        count.setText("");

        ImageView back=(ImageView)findViewById(R.id.image_back);
        ImageView share=(ImageView)findViewById(R.id.share);

        // The capture must happen before the save, and both run on the UI thread inside the click.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bitmap is the root view's drawing cache, so it reflects what is on screen at
                // the moment of the click.
                Bitmap bitmap=takeScreenshot();
                saveBitmap(bitmap);
            }
        });

        // Starts SplashScreen without finishing this activity, so it stays on the back stack under
        // the new screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PushImageBible.this,SplashScreen.class);
                startActivity(intent);
            }
        });



        // The adapter holds the list it was given rather than a copy taken at this point, and it
        // inflates pages through the application context.
        customPagerAdapter = new ViewPagerAdapter(getApplicationContext(),Constant.ImagePush);
        viewPager.setAdapter(customPagerAdapter);
        // The adapter was just attached to a list it has not yet read, so this only asks the pager
        // to read the count again.
        customPagerAdapter.notifyDataSetChanged();


        // Every entry is checked and there is no break, so when several ids equal push_id the last
        // one wins; when none match, the pager stays on item 0. Example: ids "5", "9", "12" with
        // newsid "9" select item 1.
        for(int i=0; i<Constant.ImagePush.size(); i++){
            // Each entry must carry a numeric "id", otherwise parseInt throws here.
            int id = Integer.parseInt(Constant.ImagePush.get(i).get("id"));

                if(push_id == id)
                    viewPager.setCurrentItem(i);

        }

    }

    /**
     * Captures the whole window, not only the pager, by taking the root of the content view.
     */
    public Bitmap takeScreenshot(){
        View rootView = findViewById(android.R.id.content).getRootView();
        // Caching is switched on and never switched off, so later calls reuse the same cache
        // mechanism on this view.
        rootView.setDrawingCacheEnabled(true);

        // Returns the cache owned by the view rather than an independent copy, so it is written
        // out at once by saveBitmap.
        return rootView.getDrawingCache();


    }

    /**
     * The default handling runs first and closes this screen, then SplashScreen is started in its
     * place.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(PushImageBible.this,SplashScreen.class);
        startActivity(intent);
    }

    /**
     * Writes the bitmap to one fixed file at the root of external storage and, only if the write
     * succeeds, opens a share chooser with it attached.
     */
    public void saveBitmap(Bitmap bitmap) {

        // The path is fixed, so every share overwrites the previous image.
        File imagePath = new File(Environment.getExternalStorageDirectory() + "/audiobible.png");
        FileOutputStream fos;
        try
        {
            fos = new FileOutputStream(imagePath);
            Log.e("screen",String.valueOf(imagePath));
            // The data is written in JPEG format at quality 100 even though the file name ends in
            // .png; the share type below declares a JPEG image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        }
        catch (FileNotFoundException e)
        {
            // On either failure the error is logged and the method returns before building the
            // share intent.
            Log.e("GREC", e.getMessage(), e);
            return;
        }
        catch (IOException e)
        {
            Log.e("GREC", e.getMessage(), e);
            return;
        }

        // The share intent is sent only when the image was written.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpg");
        // Attaches the saved file by its file Uri; the receiving app reads it from that path.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagePath));
        String appUrl="https://play.google.com/store/apps/details?id=com.lanrevan.audiobible";
        // Html.fromHtml turns the bold tag and line breaks into styled text, and concatenating it
        // with an empty string converts it to a plain String, so the bold styling is lost but the
        // line breaks remain as newlines around the fixed store address.
        String want_to_share = ""+ Html.fromHtml("<b>Audio Bible:</b><br><br>"+appUrl+"<br><br>");
        shareIntent.putExtra(Intent.EXTRA_TEXT, want_to_share);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Audio Bible");
        // The chooser lets the user pick any app that accepts this send intent, titled with the
        // given prompt.
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


   /**
    * Inner, non-static adapter, because instantiateItem reads the outer language field and uses
    * PushImageBible.this for the image loader.
    */
   public class ViewPagerAdapter extends PagerAdapter {
        // Declare Variables
       private ProgressBar secondBar=null;

        /**
         * Each entry is a map read by the keys "image" and "verse" here and by "id" in onCreate.
         */
        ArrayList<HashMap<String, String>> items;
        LayoutInflater inflater;

        /**
         * The inflater comes from the context passed in, which onCreate supplies as the
         * application context.
         */
        public ViewPagerAdapter(Context context, ArrayList<HashMap<String, String>> items) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a reference comparison
            // is enough; the cast requires each page's root to be a RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        @Override
        public int getCount() {
            // Logs on every call, which the pager makes often, and reports the live size of the
            // list.
            Log.e("get count",""+items.size());
            return items.size();
        }

       /**
        * Removes a page that the pager has moved out of its kept range; it is inflated again if
        * the user returns to it.
        */
       @Override
       public void destroyItem(ViewGroup container, int position, Object object) {
           ((ViewPager) container).removeView((View) object);
       }


       @Override
       public void notifyDataSetChanged() {

           super.notifyDataSetChanged();
       }
       /**
        * Builds one page: inflates the item layout, splits the verse into body and reference,
        * starts the image load and adds the page to the pager.
        */
       @Override
        public Object instantiateItem(final ViewGroup container, int  position) {


            // Inflated with attachToRoot false because the pager needs the view added explicitly
            // further down.
            View itemView = inflater.inflate(R.layout.oldtestman_viewpager_item, container, false);
            ImageView view_image=(ImageView)itemView.findViewById(R.id.view_image);

            TextView view_text=(TextView)itemView.findViewById(R.id.view_text);
            TextView view_genis=(TextView)itemView.findViewById(R.id.view_genis);


           // Position-based tags let any page's views be found later with findViewWithTag.
           view_image.setTag("image"+position);
           view_text.setTag("text"+position);
           view_genis.setTag("title"+position);

            // Both values are read from the list entry at this position; a missing "verse" key
            // makes the string operations below throw.
            final String get_image = items.get(position).get("image");
            final String get_verse = items.get(position).get("verse");

           String change_italic = get_verse;

            // The split rule is chosen by the outer language code, so only the exact value
            // "english" takes this branch.
            if (language.equals("english")) {

                // the verse and its reference are separated by a quote in English data
                String  rplc_genis = change_italic.replaceAll("\"","\n");

                Log.d("rplc",rplc_genis);

                // split takes a regular expression, so ".\n" matches any single character followed
                // by a newline and removes both. Example: a verse like "For God so loved the
                // world.\"John 3:16" becomes "...world.\nJohn 3:16" after the replace and splits
                // into "For God so loved the world" and "John 3:16".
                String[] separated = rplc_genis.split(".\n");

                // The text needs at least one match, otherwise separated[1] throws
                // ArrayIndexOutOfBoundsException; pieces after the second are ignored.
                String first= separated[0];
                String Second = separated[1];

                Log.e("text",first);
                Log.d("scnd",Second);

                view_text.setText(first);
                view_genis.setText(Second);

        }


            else {

            Log.d("rplc",change_italic);

            // other languages separate the verse and its reference with '*'
            String[] separated = change_italic.split("\\*");
            // Example: "Love is patient*1 Corinthians 13:4" gives body "Love is patient" and
            // reference "1 Corinthians 13:4". A verse with no asterisk makes separated[1] throw.
            String first= separated[0];
            String Second = separated[1];

            Log.e("text",first);
            Log.d("scnd",Second);

            view_text.setText(first);
            view_genis.setText(Second);
            Log.e("image",get_image);

        }
            // Picasso loads the image asynchronously, so the page is returned before the image
            // appears; the application context is used rather than the activity.
            Picasso.with(PushImageBible.this.getApplicationContext()).load(get_image).into(view_image);

            ((ViewPager) container).addView(itemView);

            // The returned view is the key that isViewFromObject compares and that destroyItem
            // later removes.
            return itemView;
        }

       }


    }
