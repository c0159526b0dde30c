/*
 * Runs the main audio screen. onCreate reads the selected language from the "language1"
 * preferences, sets localized labels on the two testament tabs and fills one RecyclerView grid
 * with book buttons built from the lists in Constant. Up to three bookmarked languages come from
 * Constant.Bookmark. Two toolbar chips switch between them, tracked by second_language_active and
 * third_language_active, and each switch writes the chosen language, database and table back to
 * "language1" and rebuilds the grid. Tapping a book fetches an audio link on a worker thread,
 * stores it in Constant.Audio_link and opens the old or new testament player. The screen also
 * offers to resume the last audio, loads an ad banner, requests permissions and compares the
 * installed version with a remote config value.
 */
package com.lanrevan.audiobible;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lanrevan.audiobible.LastSongsPlaySqlLite.NewTestament_sqlLite_Second_Audio;
import com.lanrevan.audiobible.LastSongsPlaySqlLite.sqlLite_Second_Audio;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Activity that hosts the drawer, the language chips and the book grid. It receives drawer item
 * taps through FragmentDrawerListener and routes them to displayView.
 */
public class MainAudio extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {
    /**
     * Navigation drawer fragment, found in the layout at the end of onCreate; this activity
     * registers itself as the fragment's listener.
     */
    private FragmentDrawer drawerFragment;
    private Toolbar mToolbar;
    TextView toolbar_text;
    /**
     * Tab buttons for the two testaments. Their labels are set for each language, and their
     * background and text color mark which testament grid is showing.
     */
    TextView newtestment;
    TextView oldtestment;
    SqlLiteDbHelper dbHelper;
    /**
     * The members ending in 1 serve the old testament grid and those ending in 2 serve the new
     * testament grid. Both RecyclerView fields are looked up from the same R.id.recycleview, so
     * whichever tab was set up last owns the one visible list.
     */
    RecyclerView.LayoutManager layoutManager2, layoutManager1;
    RecyclerView.Adapter adapter1, adapter2;
    RecyclerView recyclerView1, recyclerView2;
    RelativeLayout new1;
    /**
     * language holds the "language" value read from "language1" during onCreate and is passed to
     * the player screens as an extra. Chip taps write a new language to the preferences but never
     * change this field, so it keeps its onCreate value. split_title is scratch space that
     * Testament1Adapter writes on every bind.
     */
    String language = "", split_title = null;
    RecyclerView.LayoutManager layoutManager_old_chapter;
    RecyclerView.Adapter adapter_old_chapter;
    RecyclerView recyclerView_old_chapter;
    RecyclerView.LayoutManager layoutManager_new_chapter;
    RecyclerView.Adapter adapter_new_chapter;
    RecyclerView recyclerView_new_chapter;
    RelativeLayout old;
    DatabaseAdapter databaseAdapter;
    /**
     * Remote config client. onCreate configures it before getcurrentstoreversion fetches through
     * it.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Installed version name, read in onCreate and compared with the remote value in
     * displayVersionMessage. It stays null if the package lookup throws.
     */
    private String  currentVersion;
    /**
     * Holds the same text as the remote config key that displayVersionMessage reads, though that
     * method writes the key as a literal.
     */
    private final static String  VERSION ="Audiobible";
    //    Audio
    private static final int REQUEST_INTERNET = 200;
    /**
     * A single spinner shared by both link-fetch methods. It is null whenever no spinner is
     * showing, and the methods test for null to decide whether to create one.
     */
    ProgressDialog progress;
    /**
     * Request code sent with the three-permission request and matched again in
     * onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 7;
    /**
     * Path markers forwarded unchanged as the "old_audio" and "new_audio" extras to the player
     * screens. Both are "" until a known language is applied. The Greek, Latin and Swedish
     * branches set only New_Audio, so Old_Audio keeps whatever value it held before.
     */
    String Old_Audio = "", New_Audio = "";
    public int sample_first_linear = 1;
    public int sample_second_linear = 1;
    //Bookmark
    String  first_text, second_text, fir_table, seco_table, third_text, thir_table;
    /**
     * These check_ copies take the same bookmark 0, 1 and 2 names and tables as the fields just
     * above, at the same point in onCreate. The fields above are the ones the chip listeners read
     * to choose labels, flags and the values to store.
     */
    String check_first_text, check_second_text, check_third_text, check_fir_table, check_seco_table, check_thir_table;
    String check_first_database, check_second_database, check_third_database;
    /**
     * Flag images on the two chips. Their drawables are found by name through the language-to-flag
     * maps built in onCreate and in the listeners.
     */
    ImageView first_image, second_image;
    TextView toolbar_first;
    public int first_check_interchange = 0;
    public  int second_check_interchange = 0;
    /**
     * Both flags start from a comparison with the stored language in onCreate. false means that
     * chip still shows its own bookmark. true means the chip shows the first bookmark instead,
     * because the chip's own language is the one selected.
     */
    private boolean second_language_active = false;
    private boolean third_language_active = false;

    /**
     * Database names of bookmarks 0, 1 and 2. The chosen one is written to "language1" under
     * "database" when its bookmark is selected.
     */
    String first_database;
    String second_database;
    String third_database;
    /**
     * Clickable chip containers. first_tool_linear_first is shown for two or three bookmarks;
     * second_tool_linear_first is shown only for three.
     */
    LinearLayout first_tool_linear_first;
    LinearLayout second_tool_linear_first;
    TextView toolbar_second;


    /**
     * Builds the whole screen in one pass, and the order of steps matters in three places. The
     * stored language is seeded before it is read. The helper's loaders run before any grid
     * adapter is attached. The bookmark fields are filled before the chip listeners are set, and
     * those listeners read the fields when tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.audio_bible);

        try {
            // The version name is written to the shared Constant field. If the lookup throws, the
            // exception is only printed and Constant.currentVersion keeps its previous value.
            Constant.currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Tab views that later steps relabel, restyle and hide depending on the language.
        oldtestment = (TextView) findViewById(R.id.old_test);
        newtestment = (TextView) findViewById(R.id.new_test);

        // Constant.notification_pref is one shared handle. This method points it at "language1",
        // then at "sql_language1", then back at "language1", and any read through it uses
        // whichever file was assigned last.
        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
        // Each creation of the screen makes the banner visible and loads it with a default
        // request.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The toolbar's own title is blanked; the visible heading comes from toolbar_text.
        mToolbar.setTitle("");

        // The helper is opened and its three loaders run here, before any adapter is attached. The
        // adapters read Constant.testament_1_books and Constant.testament_2_books when they bind.
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        dbHelper.getallids_paticular_category();
        dbHelper.get_testament_title_1();
        dbHelper.get_testament_title_2();
        mToolbar.setTitle("");
        // Built on the application context rather than the activity, and opened at once. Its
        // exisit_cloud_data call comes further down.
        databaseAdapter = new DatabaseAdapter(getApplicationContext());
        databaseAdapter.open();
        // Requests all three permissions together when any one of them is not yet granted. The
        // answer arrives later in onRequestPermissionsResult, and onCreate carries on without
        // waiting for it.
        if (!CheckingPermissionIsEnabledOrNot()) {
            //Calling method to enable permission.
            RequestMultiplePermission();

        }
        // Developer mode is off, so getcurrentstoreversion keeps its one-hour cache expiry. The
        // XML defaults answer getString until a fetched config has been activated.
        this.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        try {
            // Repeats the lookup above but stores the result in the field that
            // displayVersionMessage compares. A failed lookup leaves the field null.
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The remote version check runs only when a network is connected at creation. Offline, no
        // check is made until the activity is created again.
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() == true) {

            getcurrentstoreversion();//request to get the details of the app version
        }
        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
        String value1 = Constant.notification_pref.getString("language", null);
        // First launch: with no stored "language", the first bookmark's name, database and table
        // become the selection. Constant.Bookmark must hold at least one entry at this point,
        // because get(0) throws IndexOutOfBoundsException on an empty list.
        if (value1 == null) {
            Constant.set_notification_permission = Constant.notification_pref.edit();
            Constant.set_notification_permission.putString("language", Constant.Bookmark.get(0).get("newsid"));
            Constant.set_notification_permission.putString("database", Constant.Bookmark.get(0).get("database"));
            Constant.set_notification_permission.putString("table", Constant.Bookmark.get(0).get("table"));
            // commit() writes synchronously, so the read of "language" a few steps below already
            // sees the seeded value.
            Constant.set_notification_permission.commit();
        }

//        Bookmark
        first_image = (ImageView) findViewById(R.id.first_image);
        second_image = (ImageView) findViewById(R.id.second_image);

        if (databaseAdapter != null) {
            // exisit_cloud_data runs before Constant.Bookmark is logged and read for the chips
            // below.
            databaseAdapter.exisit_cloud_data();
        }
        // Logs the bookmark count, which decides below how many chips are shown.
        Log.e("size", String.valueOf(Constant.Bookmark.size()));

        // Chip labels (toolbar_first, toolbar_second) and the heading text, all from the toolbar
        // layout.
        toolbar_first = (TextView) findViewById(R.id.textbible);
        toolbar_second = (TextView) findViewById(R.id.secondtextbible);
        toolbar_text = (TextView) findViewById(R.id.toolbar_text);


        // Each creation of the screen starts GcmIntentServicee with a "subscribe" request for the
        // topic in Constant.Topicname.
        Intent intent = new Intent(this, GcmIntentServicee.class);
        intent.putExtra("key", "subscribe");
        intent.putExtra("audio_bible", Constant.Topicname);
        startService(intent);



        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
        // An absent value gives "", which matches none of the language branches below.
        language = Constant.notification_pref.getString("language", "");

        // Sets the two tab labels and the path markers for the stored language. Telugu, Malayalam
        // and Czech set Old_Audio to lowercase "old", and the other languages set it to "Old".
        // Greek, Latin and Swedish set only the new testament label and New_Audio. An unknown
        // language keeps the layout's label text and leaves both markers at "". Example: "Czech"
        // gives Old_Audio "old" and New_Audio "New".
        if (language.equals("English")) {

            oldtestment.setText("Old Testament");
            newtestment.setText("New Testament");

            Old_Audio= "Old";
            New_Audio = "New";
        } else if (language.equals("Tamil")) {
            oldtestment.setText("பழைய ஏற்பாடு");
            newtestment.setText("புதிய ஏற்பாடு");
            Old_Audio= "Old";
            New_Audio = "New";
        } else if (language.equals("Hindi")) {
            oldtestment.setText("पुराना वसीयतनामा");
            newtestment.setText("नए करार");
            Old_Audio= "Old";
            New_Audio = "New";
        } else if (language.equals("Spanish")) {
            oldtestment.setText("Viejo Testamento");
            newtestment.setText("Nuevo Testamento");
            Old_Audio = "Old";
            New_Audio = "New";
        } else if (language.equals("French")) {
            oldtestment.setText("L'Ancien Testament");
            newtestment.setText("Nouveau Testament");
            Old_Audio = "Old";
            New_Audio = "New";
        } else if (language.equals("Telugu")) {
            oldtestment.setText("పాత నిబంధన");
            newtestment.setText("క్రొత్త నిబంధన");
            Old_Audio = "old";
            New_Audio = "New";
        } else if (language.equals("Portuguese")) {
            oldtestment.setText("Antigo Testamento");
            newtestment.setText("Novo Testamento");
            Old_Audio = "Old";
            New_Audio = "New";
        } else if (language.equals("Malayalam")) {
            oldtestment.setText("പഴയനിയമം");
            newtestment.setText("പുതിയ നിയമം");
            Old_Audio= "old";
            New_Audio = "New";
        }else if (language.equals("Russian")) {
            oldtestment.setText("Ветхий Завет");
            newtestment.setText("Новый Завет");
            Old_Audio = "Old";
            New_Audio = "New";
        }else if (language.equals("Czech")) {
            oldtestment.setText("Starý zákon");
            newtestment.setText("Nový zákon");
            Old_Audio = "old";
            New_Audio = "New";
        }else if (language.equals("Polish")) {
            oldtestment.setText("Stary Testament");
            newtestment.setText("Nowy Testament");
            Old_Audio = "Old";
            New_Audio = "New";
        }else if (language.equals("German")) {
            oldtestment.setText("Altes Testament");
            newtestment.setText("Neues Testament");
            Old_Audio = "Old";
            New_Audio = "New";
        }else if (language.equals("Italian")) {
            oldtestment.setText("Vecchio Testamento");
            newtestment.setText("Nuovo Testamento");
            Old_Audio = "Old";
            New_Audio = "New";
        }else if (language.equals("Serbian")) {
            oldtestment.setText("Стари завет");
            newtestment.setText("Нови завет");
            Old_Audio = "Old";
            New_Audio = "New";
        }else if (language.equals("Romanian")) {
            oldtestment.setText("Vechiul Testament");
            newtestment.setText("Noul Testament");
            Old_Audio = "Old";
            New_Audio = "New";
        }else if (language.equals("Bulgarian")) {
            oldtestment.setText("Старият завет");
            newtestment.setText("Нов завет");
            Old_Audio = "Old";
            New_Audio = "New";
        }else if (language.equals("Greek")) {
            newtestment.setText("Καινή Διαθήκη");
            New_Audio = "New";
        }else if (language.equals("Latin")) {
            newtestment.setText("novum Testamentum");
            New_Audio = "New";
        }else if (language.equals("Swedish")) {
            newtestment.setText("Nya testamentet");
            New_Audio = "New";
        }

        // The toolbar and heading view are looked up again, and the heading is set to a fixed
        // text.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        String tool="Audio Bible";
        toolbar_text = (TextView)findViewById(R.id.toolbar_text);
        toolbar_text.setText(tool);
        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
        // The helper is built and loaded again. Each rebuild replaces the dbHelper field, and the
        // book click handlers call get_chapter1 and get_chapter2 on whatever instance it holds at
        // tap time.
        dbHelper = new SqlLiteDbHelper(this);
        mToolbar.setTitle("");
        if (dbHelper != null) {
            dbHelper.openDataBase();
            dbHelper.getallids_paticular_category();
            dbHelper.get_testament_title_1();
            dbHelper.get_testament_title_2();
        }

        // From here on, the shared handle points at "sql_language1" until a chip tap, or the block
        // near the end of onCreate, points it back at "language1". Both values are captured as
        // finals so the dialog's click listener can read them.
        Constant.notification_pref = getSharedPreferences("sql_language1", MODE_PRIVATE);
        final String sql_database_check = Constant.notification_pref.getString("sql_language", "");
        final String New = Constant.notification_pref.getString("New", "");

        // The resume prompt appears only when "sql_language" and "sql_poition_audio" are both
        // stored and Constant.bulider_position equals 1.
        if (!sql_database_check.equals("")) {
            String sql_poition_audio = Constant.notification_pref.getString("sql_poition_audio", "");
            if (!sql_poition_audio.equals("")) {
                if (Constant.bulider_position == 1) {

                    // The flag is cleared before the dialog is built. The prompt therefore shows
                    // once and does not come back on the next creation unless other code sets the
                    // flag back to 1.
                    Constant.bulider_position = 0;

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    // The stored "sql_language" value becomes the dialog title.
                    builder.setTitle(sql_database_check);

                    builder.setMessage("Do you want continue with last listened audio?");

                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // The stored "New" value picks the player. Exactly "New" opens the new
                            // testament screen; anything else, including "", opens the other one.
                            if (New.equals("New")) {

                                Intent intent = new Intent(MainAudio.this, NewTestament_sqlLite_Second_Audio.class);
                                startActivity(intent);

                            } else {

                                Intent intent = new Intent(MainAudio.this, sqlLite_Second_Audio.class);
                                startActivity(intent);

                            }
                        }
                    });

                    // Does nothing beyond the dismissal that an AlertDialog button click performs
                    // by default.
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });

                    final AlertDialog alert = builder.create();
                    // The dialog is shown before its buttons are looked up.
                    alert.show();
                    // getButton returns the buttons only after the dialog has been shown, so both
                    // colors are applied after show().
                    Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setTextColor(Color.parseColor("#99ba36"));
                    Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    pbutton.setTextColor(Color.parseColor("#99ba36"));
                }
            }
        }


        // With exactly one bookmark this block is skipped and first_text stays null; the chips are
        // hidden in that case. A list of more than three entries fills only these first-bookmark
        // fields.
        if (Constant.Bookmark.size() > 1) {
            first_text = Constant.Bookmark.get(0).get("newsid");
            first_database = Constant.Bookmark.get(0).get("database");
            fir_table = Constant.Bookmark.get(0).get("table");
            check_first_text = Constant.Bookmark.get(0).get("newsid");
            check_first_database = Constant.Bookmark.get(0).get("database");
            check_fir_table = Constant.Bookmark.get(0).get("table");

        }
        // Two bookmarks: chip1 starts with the second bookmark's name, the second chip stays
        // hidden and third_text stays null.
        if (Constant.Bookmark.size() == 2) {

            toolbar_first.setText(Constant.Bookmark.get(1).get("newsid"));
            second_database = Constant.Bookmark.get(1).get("database");
            second_text = Constant.Bookmark.get(1).get("newsid");
            check_second_text = Constant.Bookmark.get(1).get("newsid");
            check_second_database = Constant.Bookmark.get(1).get("database");
            check_seco_table = Constant.Bookmark.get(1).get("table");
            seco_table = Constant.Bookmark.get(1).get("table");


        }
        // Three bookmarks: chip1 starts with the second name and chip2 with the third. The branch
        // further down may change them when the stored language is not the first bookmark.
        if (Constant.Bookmark.size() == 3) {

            toolbar_first.setText(Constant.Bookmark.get(1).get("newsid"));
            second_database = Constant.Bookmark.get(1).get("database");
            second_text = Constant.Bookmark.get(1).get("newsid");
            check_second_text = Constant.Bookmark.get(1).get("newsid");
            check_second_database = Constant.Bookmark.get(1).get("database");
            check_seco_table = Constant.Bookmark.get(1).get("table");
            seco_table = Constant.Bookmark.get(1).get("table");

            check_thir_table = Constant.Bookmark.get(2).get("table");
            third_text = Constant.Bookmark.get(2).get("newsid");
            // Chip2's starting label is the third bookmark's name.
            toolbar_second.setText(Constant.Bookmark.get(2).get("newsid"));
            third_database = Constant.Bookmark.get(2).get("database");
            thir_table = Constant.Bookmark.get(2).get("table");
            check_third_text = Constant.Bookmark.get(2).get("newsid");
            check_third_database = Constant.Bookmark.get(2).get("database");


        }
        // The chip state follows the stored language, which a chip tap may have switched before
        // this screen was created: second_language_active while the second bookmark is active,
        // third_language_active while the third is.
        second_language_active = language.equals(second_text);
        // Example: with bookmarks English, Tamil and Hindi and "Hindi" stored,
        // second_language_active is false and third_language_active is true.
        third_language_active = language.equals(third_text);

        first_tool_linear_first = (LinearLayout) findViewById(R.id.linear_first);
        second_tool_linear_first = (LinearLayout) findViewById(R.id.linear_second);
        // Chip visibility follows the bookmark count. One bookmark hides both chips, two shows
        // only the first chip, and three shows both. Any other count leaves the layout's
        // visibility unchanged.
        if (Constant.Bookmark.size() == 1) {
            // A single bookmark leaves nothing to switch to, so both chips are hidden.
            first_tool_linear_first.setVisibility(View.GONE);
            second_tool_linear_first.setVisibility(View.GONE);
        } else if (Constant.Bookmark.size() == 2) {
            // With two bookmarks, only chip1 is needed to switch between them.
            first_tool_linear_first.setVisibility(View.VISIBLE);
            second_tool_linear_first.setVisibility(View.GONE);

            // The chips show the languages other than the current one. Each language name maps to
            // a drawable name for its flag, and several Indian languages share "india". With the
            // second bookmark active (second_language_active), the chip shows the first.
            if (language.equals(first_text) || second_language_active) {

                //image
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Tamil", "india");
                map.put("English", "english");
                map.put("Hindi", "india");
                map.put("Telugu", "india");
                map.put("Spanish", "spanish");
                map.put("French", "french");
                map.put("Portuguese", "portuguese");
                map.put("Malayalam", "india");
                map.put("Dutch", "dutch");
                map.put("Russian", "russian");
                map.put("Czech", "czech");
                map.put("Polish", "polish");
                map.put("Greek", "greek");
                map.put("Norwegian", "norwegian");
                map.put("German", "german");
                map.put("Italian", "italian");
                map.put("Latin", "latin");
                map.put("Serbian", "serbian");
                map.put("Romanian", "romanian");
                map.put("Swedish", "swedish");
                map.put("Bulgarian", "bulgarian");
                map.put("Croation", "croation");
                map.put("Hungarian", "hungarian");
                map.put("Icelandic", "icelandic");
                // The map gives a drawable name for each language, and several languages share one
                // name. Example: with bookmarks English and Tamil and "Tamil" stored,
                // second_language_active is true, so the chip shows "English" with drawable
                // "english". With "English" stored, it shows "Tamil" with "india".
                String first = String.valueOf(map.get(second_language_active ? first_text : second_text));
                // With two bookmarks third_text is null, so map.get returns null and
                // String.valueOf turns it into the text "null". The second chip is hidden in this
                // case.
                String second = String.valueOf(map.get(third_text));


                Log.e("first", first);
                // getIdentifier returns 0 when no drawable has the given name, which is the case
                // for a language missing from the map.
                int res = getResources().getIdentifier(first, "drawable", getPackageName());
                int res_sec = getResources().getIdentifier(second, "drawable", getPackageName());
                Log.e("res", String.valueOf(first));
                first_image.setImageResource(res);
                // Both images are set even though the second chip is hidden here.
                second_image.setImageResource(res_sec);

                // Chip1's label is chosen by the same test as its flag, so the two always match.
                toolbar_first.setText(second_language_active ? first_text : second_text);
                toolbar_second.setText(third_text);

            }
        } else if (Constant.Bookmark.size() == 3) {
            // Three bookmarks: both chips are shown, and the checks below decide which two names
            // they carry.
            first_tool_linear_first.setVisibility(View.VISIBLE);
            second_tool_linear_first.setVisibility(View.VISIBLE);
            // These are three separate ifs, not an else-if chain; with distinct bookmark names, at
            // most one of them matches. If the stored language matches none, the chips keep the
            // names set above and their images are not set here.
            if (language.equals(first_text)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Tamil", "india");
                map.put("English", "english");
                map.put("Hindi", "india");
                map.put("Telugu", "india");
                map.put("Spanish", "spanish");
                map.put("French", "french");
                map.put("Portuguese", "portuguese");
                map.put("Malayalam", "india");
                map.put("Dutch", "dutch");
                map.put("Russian", "russian");
                map.put("Czech", "czech");
                map.put("Polish", "polish");
                map.put("Greek", "greek");
                map.put("Norwegian", "norwegian");
                map.put("German", "german");
                map.put("Italian", "italian");
                map.put("Latin", "latin");
                map.put("Serbian", "serbian");
                map.put("Romanian", "romanian");
                map.put("Swedish", "swedish");
                map.put("Bulgarian", "bulgarian");
                map.put("Croation", "croation");
                map.put("Hungarian", "hungarian");
                map.put("Icelandic", "icelandic");
                // Example: with bookmarks English, Tamil and Hindi and "English" stored, chip1
                // shows Tamil with "india" and chip2 shows Hindi with "india".
                String first = String.valueOf(map.get(second_text));
                String second = String.valueOf(map.get(third_text));
                int res = getResources().getIdentifier(first, "drawable", getPackageName());
                int res_sec = getResources().getIdentifier(second, "drawable", getPackageName());


                Log.e("res", String.valueOf(first));
                Log.e("res_sec", String.valueOf(second));
                // chip1 gets the second bookmark's flag and chip2 the third's, matching the labels
                // set just below.
                first_image.setImageResource(res);
                second_image.setImageResource(res_sec);

                toolbar_first.setText(second_text);
                toolbar_second.setText(third_text);
            } if (language.equals(second_text)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Tamil", "india");
                map.put("English", "english");
                map.put("Hindi", "india");
                map.put("Telugu", "india");
                map.put("Spanish", "spanish");
                map.put("French", "french");
                map.put("Portuguese", "portuguese");
                map.put("Malayalam", "india");
                map.put("Dutch", "dutch");
                map.put("Russian", "russian");
                map.put("Czech", "czech");
                map.put("Polish", "polish");
                map.put("Greek", "greek");
                map.put("Norwegian", "norwegian");
                map.put("German", "german");
                map.put("Italian", "italian");
                map.put("Latin", "latin");
                map.put("Serbian", "serbian");
                map.put("Romanian", "romanian");
                map.put("Swedish", "swedish");
                map.put("Bulgarian", "bulgarian");
                map.put("Croation", "croation");
                map.put("Hungarian", "hungarian");
                map.put("Icelandic", "icelandic");
                // The second bookmark is the stored language, so chip1 shows the first bookmark
                // and chip2 keeps the third. This matches second_language_active being true.
                String first = String.valueOf(map.get(first_text));
                String second = String.valueOf(map.get(third_text));
                int res = getResources().getIdentifier(first, "drawable", getPackageName());
                int res_sec = getResources().getIdentifier(second, "drawable", getPackageName());
                first_image.setImageResource(res);
                second_image.setImageResource(res_sec);
                toolbar_first.setText(first_text);
                toolbar_second.setText(third_text);
            } if (language.equals(third_text)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Tamil", "india");
                map.put("English", "english");
                map.put("Hindi", "india");
                map.put("Telugu", "india");
                map.put("Spanish", "spanish");
                map.put("French", "french");
                map.put("Portuguese", "portuguese");
                map.put("Malayalam", "india");
                map.put("Dutch", "dutch");
                map.put("Russian", "russian");
                map.put("Czech", "czech");
                map.put("Polish", "polish");
                map.put("Greek", "greek");
                map.put("Norwegian", "norwegian");
                map.put("German", "german");
                map.put("Italian", "italian");
                map.put("Latin", "latin");
                map.put("Serbian", "serbian");
                map.put("Romanian", "romanian");
                map.put("Swedish", "swedish");
                map.put("Bulgarian", "bulgarian");
                map.put("Croation", "croation");
                map.put("Hungarian", "hungarian");
                map.put("Icelandic", "icelandic");
                // The third bookmark is stored, so chip1 keeps the second and chip2 shows the
                // first. This matches third_language_active being true.
                String first = String.valueOf(map.get(second_text));
                String second = String.valueOf(map.get(first_text));
                int res = getResources().getIdentifier(first, "drawable", getPackageName());
                int res_sec = getResources().getIdentifier(second, "drawable", getPackageName());
                first_image.setImageResource(res);
                second_image.setImageResource(res_sec);
                toolbar_first.setText(second_text);
                toolbar_second.setText(first_text);
            }
        }
        // Tapping chip1 switches between the first and second bookmark languages. The handler
        // reads the bookmark fields and both flags when tapped, so each tap continues from the
        // state the previous tap of either chip left behind.
        first_tool_linear_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each tap first points the shared handle back at "language1" and rebuilds the
                // helper, before any change is made.
                Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                dbHelper = new SqlLiteDbHelper(MainAudio.this);
                mToolbar.setTitle("");

                if (dbHelper != null) {
                    dbHelper.openDataBase();
                    dbHelper.getallids_paticular_category();
                    dbHelper.get_testament_title_1();
                    dbHelper.get_testament_title_2();
                }

                // second_language_active and third_language_active record which chip currently
                // holds a swapped language. A click shows the chosen language on the testament
                // buttons, writes its language, database and table to "language1", and puts the
                // previous language on the chip.
                if (second_language_active == false) {
                    // The third language is active, so chip1 shows the second name and chip2 shows
                    // the first. This tap selects the second language. Chip1 then shows the first
                    // name, chip2 goes back to the third, and the active flag moves from third to
                    // second.
                    if (third_language_active == true) {

                        // Both chips change in this case, because the chip2 swap is undone at the
                        // same time.
                        toolbar_first.setText(first_text);
                        toolbar_second.setText(third_text);
                        // The flags are updated before the labels and grid below are rebuilt, so a
                        // later tap sees the new state even if the user taps again quickly.
                        second_language_active = true;
                        third_language_active = false;


                        //image
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Tamil", "india");
                        map.put("English", "english");
                        map.put("Hindi", "india");
                        map.put("Telugu", "india");
                        map.put("Spanish", "spanish");
                        map.put("French", "french");
                        map.put("Portuguese", "portuguese");
                        map.put("Malayalam", "india");
                        map.put("Dutch", "dutch");
                        map.put("Russian", "russian");
                        map.put("Czech", "czech");
                        map.put("Polish", "polish");
                        map.put("Greek", "greek");
                        map.put("Norwegian", "norwegian");
                        map.put("German", "german");
                        map.put("Italian", "italian");
                        map.put("Latin", "latin");
                        map.put("Serbian", "serbian");
                        map.put("Romanian", "romanian");
                        map.put("Swedish", "swedish");
                        map.put("Bulgarian", "bulgarian");
                        map.put("Croation", "croation");
                        map.put("Hungarian", "hungarian");
                        map.put("Icelandic", "icelandic");
                        // After the swap, chip1 carries the first bookmark's flag and chip2 the
                        // third's. Example: for English, Tamil and Hindi, chip1 gets "english" and
                        // chip2 gets "india".
                        String first = String.valueOf(map.get(first_text));
                        String second = String.valueOf(map.get(third_text));

                        Log.e("first", first);
                        Log.e("russian", first);

                        // The labels and path markers now follow the second bookmark, the language
                        // being selected. The branches mirror those in onCreate, including the
                        // lowercase "old" cases and the three languages that set no old testament
                        // label.
                        if (second_text.equals("English")) {


                            oldtestment.setText("Old Testament");
                            newtestment.setText("New Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (second_text.equals("Tamil")) {
                            oldtestment.setText("பழைய ஏற்பாடு");
                            newtestment.setText("புதிய ஏற்பாடு");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (second_text.equals("Hindi")) {
                            oldtestment.setText("पुराना वसीयतनामा");
                            newtestment.setText("नए करार");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (second_text.equals("Spanish")) {
                            oldtestment.setText("Viejo Testamento");
                            newtestment.setText("Nuevo Testamento");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (second_text.equals("French")) {
                            oldtestment.setText("L'Ancien Testament");
                            newtestment.setText("Nouveau Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (second_text.equals("Telugu")) {
                            oldtestment.setText("పాత నిబంధన");
                            newtestment.setText("క్రొత్త నిబంధన");
                            Old_Audio = "old";
                            New_Audio = "New";
                        } else if (second_text.equals("Portuguese")) {
                            oldtestment.setText("Antigo Testamento");
                            newtestment.setText("Novo Testamento");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (second_text.equals("Malayalam")) {
                            oldtestment.setText("പഴയനിയമം");
                            newtestment.setText("പുതിയ നിയമം");
                            Old_Audio = "old";
                            New_Audio = "New";
                        } else if (second_text.equals("Russian")) {
                            oldtestment.setText("Ветхий Завет");
                            newtestment.setText("Новый Завет");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("Czech")) {
                            oldtestment.setText("Starý zákon");
                            newtestment.setText("Nový zákon");
                            Old_Audio = "old";
                            New_Audio = "New";
                        }else if (second_text.equals("Polish")) {
                            oldtestment.setText("Stary Testament");
                            newtestment.setText("Nowy Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("German")) {
                            oldtestment.setText("Altes Testament");
                            newtestment.setText("Neues Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("Italian")) {
                            oldtestment.setText("Vecchio Testamento");
                            newtestment.setText("Nuovo Testamento");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("Serbian")) {
                            oldtestment.setText("Стари завет");
                            newtestment.setText("Нови завет");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("Romanian")) {
                            oldtestment.setText("Vechiul Testament");
                            newtestment.setText("Noul Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("Bulgarian")) {
                            oldtestment.setText("Старият завет");
                            newtestment.setText("Нов завет");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("Greek")) {
                            newtestment.setText("Καινή Διαθήκη");
                            New_Audio = "New";
                        }else if (second_text.equals("Latin")) {
                            newtestment.setText("novum Testamentum");
                            New_Audio = "New";
                        }else if (second_text.equals("Swedish")) {
                            newtestment.setText("Nya testamentet");
                            New_Audio = "New";
                        }
                        // Both images are looked up and set, because this case changes both chips.
                        int res = getResources().getIdentifier(first, "drawable", getPackageName());
                        int res_sec = getResources().getIdentifier(second, "drawable", getPackageName());
                        second_image.setImageResource(res_sec);
                        first_image.setImageResource(res);
                        // The second bookmark's name, database and table replace the stored
                        // selection. commit() writes them before the log calls below read them
                        // back.
                        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                        Constant.set_notification_permission = Constant.notification_pref.edit();
                        Constant.set_notification_permission.putString("language", second_text);
                        Constant.set_notification_permission.putString("database", second_database);
                        Constant.set_notification_permission.putString("table", seco_table);
                        Constant.set_notification_permission.commit();
                        // These reads go through "language1", because the handle was pointed back
                        // there at the start of the tap.
                        Log.e("language", Constant.notification_pref.getString("language", ""));
                        Log.e("database", Constant.notification_pref.getString("database", ""));
                        Log.e("table", Constant.notification_pref.getString("table", ""));

                        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);

                        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                        // Greek, Latin and Swedish hide the old testament tab and show the new
                        // testament grid. Every other language shows both tabs, with the old
                        // testament grid selected. In each branch the helper reload comes after
                        // the commit above, so it runs once the new selection is stored.
                        if (second_text.equals("Greek")) {

                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            // The old testament tab is hidden and restyled as unselected, and the
                            // new testament tab is styled as selected.
                            oldtestment.setVisibility(View.GONE);
                            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setBackgroundResource(R.drawable.testament_background);
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            // Six columns, scrolling vertically, not reversed; the same grid shape
                            // is used for both testaments.
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament2Adapter();
                            recyclerView2.setAdapter(adapter2);

                        }else if (second_text.equals("Latin")) {

                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setVisibility(View.GONE);
                            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setBackgroundResource(R.drawable.testament_background);
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament2Adapter();
                            recyclerView2.setAdapter(adapter2);

                        }else if (second_text.equals("Swedish")) {

                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setVisibility(View.GONE);
                            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setBackgroundResource(R.drawable.testament_background);
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament2Adapter();
                            recyclerView2.setAdapter(adapter2);

                        }else{
                            // Visibility is restored explicitly, because an earlier switch to
                            // Greek, Latin or Swedish may have hidden this tab.
                            oldtestment.setVisibility(View.VISIBLE);
                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setBackgroundResource(R.drawable.testament_background);
                            oldtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setBackgroundResource(R.drawable.unselect_testament);
                            // The old testament adapter is attached to the same shared list view
                            // that the new testament branches use.
                            recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager1 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView1.setLayoutManager(layoutManager1);
                            adapter1 = new Testament1Adapter();
                            recyclerView1.setAdapter(adapter1);
                        }

                    } else {

                        // The first language is active, so chip1 shows the second name and chip2
                        // the third. This tap selects the second language: chip1 then shows the
                        // first name, chip2 is left alone, and only second_language_active
                        // changes.
                        toolbar_first.setText(first_text);
                        second_language_active = true;


                        //image
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Tamil", "india");
                        map.put("English", "english");
                        map.put("Hindi", "india");
                        map.put("Telugu", "india");
                        map.put("Spanish", "spanish");
                        map.put("French", "french");
                        map.put("Portuguese", "portuguese");
                        map.put("Malayalam", "india");
                        map.put("Dutch", "dutch");
                        map.put("Russian", "russian");
                        map.put("Czech", "czech");
                        map.put("Polish", "polish");
                        map.put("Greek", "greek");
                        map.put("Norwegian", "norwegian");
                        map.put("German", "german");
                        map.put("Italian", "italian");
                        map.put("Latin", "latin");
                        map.put("Serbian", "serbian");
                        map.put("Romanian", "romanian");
                        map.put("Swedish", "swedish");
                        map.put("Bulgarian", "bulgarian");
                        map.put("Croation", "croation");
                        map.put("Hungarian", "hungarian");
                        map.put("Icelandic", "icelandic");
                        // Only chip1's flag changes in this case, so only one drawable is looked
                        // up.
                        String first = String.valueOf(map.get(first_text));
                        Log.e("Russian 2", first);

                        Log.e("first", first);

                        if (second_text.equals("English")) {

                            oldtestment.setText("Old Testament");
                            newtestment.setText("New Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (second_text.equals("Tamil")) {
                            oldtestment.setText("பழைய ஏற்பாடு");
                            newtestment.setText("புதிய ஏற்பாடு");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (second_text.equals("Hindi")) {
                            oldtestment.setText("पुराना वसीयतनामा");
                            newtestment.setText("नए करार");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (second_text.equals("Spanish")) {
                            oldtestment.setText("Viejo Testamento");
                            newtestment.setText("Nuevo Testamento");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (second_text.equals("French")) {
                            oldtestment.setText("L'Ancien Testament");
                            newtestment.setText("Nouveau Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (second_text.equals("Telugu")) {
                            oldtestment.setText("పాత నిబంధన");
                            newtestment.setText("క్రొత్త నిబంధన");
                            Old_Audio = "old";
                            New_Audio = "New";
                        } else if (second_text.equals("Portuguese")) {
                            oldtestment.setText("Antigo Testamento");
                            newtestment.setText("Novo Testamento");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (second_text.equals("Malayalam")) {
                            oldtestment.setText("പഴയനിയമം");
                            newtestment.setText("പുതിയ നിയമം");
                            Old_Audio = "old";
                            New_Audio = "New";
                        } else if (second_text.equals("Russian")) {
                            oldtestment.setText("Ветхий Завет");
                            newtestment.setText("Новый Завет");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("Czech")) {
                            oldtestment.setText("Starý zákon");
                            newtestment.setText("Nový zákon");
                            Old_Audio = "old";
                            New_Audio = "New";
                        }else if (second_text.equals("Polish")) {
                            oldtestment.setText("Stary Testament");
                            newtestment.setText("Nowy Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("German")) {
                            oldtestment.setText("Altes Testament");
                            newtestment.setText("Neues Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("Italian")) {
                            oldtestment.setText("Vecchio Testamento");
                            newtestment.setText("Nuovo Testamento");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("Serbian")) {
                            oldtestment.setText("Стари завет");
                            newtestment.setText("Нови завет");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("Romanian")) {
                            oldtestment.setText("Vechiul Testament");
                            newtestment.setText("Noul Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("Bulgarian")) {
                            oldtestment.setText("Старият завет");
                            newtestment.setText("Нов завет");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (second_text.equals("Greek")) {
                            newtestment.setText("Καινή Διαθήκη");
                            New_Audio = "New";
                        }else if (second_text.equals("Latin")) {
                            newtestment.setText("novum Testamentum");
                            New_Audio = "New";
                        }else if (second_text.equals("Swedish")) {
                            newtestment.setText("Nya testamentet");
                            New_Audio = "New";
                        }
                        // Only first_image is updated, because chip2 is not touched in this case.
                        int res = getResources().getIdentifier(first, "drawable", getPackageName());

                        first_image.setImageResource(res);
                        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                        Constant.set_notification_permission = Constant.notification_pref.edit();
                        // Same write as in the branch above: the second bookmark becomes the
                        // stored selection.
                        Constant.set_notification_permission.putString("language", second_text);
                        Constant.set_notification_permission.putString("database", second_database);
                        Constant.set_notification_permission.putString("table", seco_table);
                        Constant.set_notification_permission.commit();
                        Log.e("language", Constant.notification_pref.getString("language", ""));
                        Log.e("database", Constant.notification_pref.getString("database", ""));
                        Log.e("table", Constant.notification_pref.getString("table", ""));

                        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);

                        // Same grid choice as above, again based on the second bookmark.
                        if (second_text.equals("Greek")) {

                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setVisibility(View.GONE);
                            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setBackgroundResource(R.drawable.testament_background);
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament2Adapter();
                            recyclerView2.setAdapter(adapter2);

                        }else if (second_text.equals("Latin")) {

                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setVisibility(View.GONE);
                            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setBackgroundResource(R.drawable.testament_background);
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament2Adapter();
                            recyclerView2.setAdapter(adapter2);

                        }else if (second_text.equals("Swedish")) {

                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setVisibility(View.GONE);
                            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setBackgroundResource(R.drawable.testament_background);
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament2Adapter();
                            recyclerView2.setAdapter(adapter2);

                        }else{
                            oldtestment.setVisibility(View.VISIBLE);
                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setBackgroundResource(R.drawable.testament_background);
                            oldtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setBackgroundResource(R.drawable.unselect_testament);
                            recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager1 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView1.setLayoutManager(layoutManager1);
                            adapter1 = new Testament1Adapter();
                            recyclerView1.setAdapter(adapter1);
                        }

                    }

                } else {

                    // The second language is active, so chip1 shows the first name. This tap
                    // returns to the first language: chip1 shows the second name again and
                    // second_language_active is cleared, while third_language_active is left as it
                    // is.
                    toolbar_first.setText(second_text);
                    second_language_active = false;

                    //image
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Tamil", "india");
                    map.put("English", "english");
                    map.put("Hindi", "india");
                    map.put("Telugu", "india");
                    map.put("Spanish", "spanish");
                    map.put("French", "french");
                    map.put("Portuguese", "portuguese");
                    map.put("Malayalam", "india");
                    map.put("Dutch", "dutch");
                    map.put("Russian", "russian");
                    map.put("Czech", "czech");
                    map.put("Polish", "polish");
                    map.put("Greek", "greek");
                    map.put("Norwegian", "norwegian");
                    map.put("German", "german");
                    map.put("Italian", "italian");
                    map.put("Latin", "latin");
                    map.put("Serbian", "serbian");
                    map.put("Romanian", "romanian");
                    map.put("Swedish", "swedish");
                    map.put("Bulgarian", "bulgarian");
                    map.put("Croation", "croation");
                    map.put("Hungarian", "hungarian");
                    map.put("Icelandic", "icelandic");
                    // Example: for English, Tamil and Hindi, Tamil goes back on chip1 with
                    // drawable "india".
                    String first = String.valueOf(map.get(second_text));

                    Log.e("first", first);

                    // The labels and markers now follow the first bookmark, the language being
                    // restored.
                    if (first_text.equals("English")) {

                        oldtestment.setText("Old Testament");
                        newtestment.setText("New Testament");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    } else if (first_text.equals("Tamil")) {
                        oldtestment.setText("பழைய ஏற்பாடு");
                        newtestment.setText("புதிய ஏற்பாடு");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    } else if (first_text.equals("Hindi")) {
                        oldtestment.setText("पुराना वसीयतनामा");
                        newtestment.setText("नए करार");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    } else if (first_text.equals("Spanish")) {
                        oldtestment.setText("Viejo Testamento");
                        newtestment.setText("Nuevo Testamento");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    } else if (first_text.equals("French")) {
                        oldtestment.setText("L'Ancien Testament");
                        newtestment.setText("Nouveau Testament");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    } else if (first_text.equals("Telugu")) {
                        oldtestment.setText("పాత నిబంధన");
                        newtestment.setText("క్రొత్త నిబంధన");
                        Old_Audio = "old";
                        New_Audio = "New";
                    } else if (first_text.equals("Portuguese")) {
                        oldtestment.setText("Antigo Testamento");
                        newtestment.setText("Novo Testamento");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    } else if (first_text.equals("Malayalam")) {
                        oldtestment.setText("പഴയനിയമം");
                        newtestment.setText("പുതിയ നിയമം");
                        Old_Audio = "old";
                        New_Audio = "New";
                    }else if (first_text.equals("Russian")) {
                        oldtestment.setText("Ветхий Завет");
                        newtestment.setText("Новый Завет");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("Czech")) {
                        oldtestment.setText("Starý zákon");
                        newtestment.setText("Nový zákon");
                        Old_Audio = "old";
                        New_Audio = "New";
                    }else if (first_text.equals("Polish")) {
                        oldtestment.setText("Stary Testament");
                        newtestment.setText("Nowy Testament");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("German")) {
                        oldtestment.setText("Altes Testament");
                        newtestment.setText("Neues Testament");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("Italian")) {
                        oldtestment.setText("Vecchio Testamento");
                        newtestment.setText("Nuovo Testamento");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("Serbian")) {
                        oldtestment.setText("Стари завет");
                        newtestment.setText("Нови завет");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("Romanian")) {
                        oldtestment.setText("Vechiul Testament");
                        newtestment.setText("Noul Testament");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("Bulgarian")) {
                        oldtestment.setText("Старият завет");
                        newtestment.setText("Нов завет");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("Greek")) {
                        newtestment.setText("Καινή Διαθήκη");
                        New_Audio = "New";
                    }else if (first_text.equals("Latin")) {
                        newtestment.setText("novum Testamentum");
                        New_Audio = "New";
                    }else if (first_text.equals("Swedish")) {
                        newtestment.setText("Nya testamentet");
                        New_Audio = "New";
                    }
                    // Only chip1's flag is updated; chip2 is unchanged by this tap.
                    int res = getResources().getIdentifier(first, "drawable", getPackageName());

                    first_image.setImageResource(res);
                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                    Constant.set_notification_permission = Constant.notification_pref.edit();
                    // The first bookmark's name, database and table become the stored selection
                    // again.
                    Constant.set_notification_permission.putString("language", first_text);
                    Constant.set_notification_permission.putString("database", first_database);
                    Constant.set_notification_permission.putString("table", fir_table);
                    Constant.set_notification_permission.commit();
                    Log.e("language", Constant.notification_pref.getString("language", ""));
                    Log.e("database", Constant.notification_pref.getString("database", ""));
                    Log.e("table", Constant.notification_pref.getString("table", ""));

                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);

                    // Grid choice based on the first bookmark.
                    if (first_text.equals("Greek")) {

                        dbHelper = new SqlLiteDbHelper(MainAudio.this);
                        mToolbar.setTitle("");

                        if (dbHelper != null) {
                            dbHelper.openDataBase();
                            dbHelper.getallids_paticular_category();
                            dbHelper.get_testament_title_1();
                            dbHelper.get_testament_title_2();
                        }

                        oldtestment.setVisibility(View.GONE);
                        oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                        oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                        newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                        newtestment.setBackgroundResource(R.drawable.testament_background);
                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter2 = new Testament2Adapter();
                        recyclerView2.setAdapter(adapter2);

                    }else if (first_text.equals("Latin")) {

                        dbHelper = new SqlLiteDbHelper(MainAudio.this);
                        mToolbar.setTitle("");

                        if (dbHelper != null) {
                            dbHelper.openDataBase();
                            dbHelper.getallids_paticular_category();
                            dbHelper.get_testament_title_1();
                            dbHelper.get_testament_title_2();
                        }

                        oldtestment.setVisibility(View.GONE);
                        oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                        oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                        newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                        newtestment.setBackgroundResource(R.drawable.testament_background);
                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter2 = new Testament2Adapter();
                        recyclerView2.setAdapter(adapter2);

                    }else if (first_text.equals("Swedish")) {

                        dbHelper = new SqlLiteDbHelper(MainAudio.this);
                        mToolbar.setTitle("");

                        if (dbHelper != null) {
                            dbHelper.openDataBase();
                            dbHelper.getallids_paticular_category();
                            dbHelper.get_testament_title_1();
                            dbHelper.get_testament_title_2();
                        }

                        oldtestment.setVisibility(View.GONE);
                        oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                        oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                        newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                        newtestment.setBackgroundResource(R.drawable.testament_background);
                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter2 = new Testament2Adapter();
                        recyclerView2.setAdapter(adapter2);

                    }else{
                        oldtestment.setVisibility(View.VISIBLE);
                        dbHelper = new SqlLiteDbHelper(MainAudio.this);
                        mToolbar.setTitle("");

                        if (dbHelper != null) {
                            dbHelper.openDataBase();
                            dbHelper.getallids_paticular_category();
                            dbHelper.get_testament_title_1();
                            dbHelper.get_testament_title_2();
                        }

                        oldtestment.setBackgroundResource(R.drawable.testament_background);
                        oldtestment.setTextColor(Color.parseColor("#FFFFFF"));
                        newtestment.setTextColor(Color.parseColor("#A4A4A4"));
                        newtestment.setBackgroundResource(R.drawable.unselect_testament);
                        recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);
                        layoutManager1 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                        recyclerView1.setLayoutManager(layoutManager1);
                        adapter1 = new Testament1Adapter();
                        recyclerView1.setAdapter(adapter1);
                    }

                }
            }
        });
        // Tapping chip2 switches between the first and third bookmark languages. It mirrors
        // chip1's handler, with third_language_active in place of second_language_active.
        second_tool_linear_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Like chip1, each tap points the shared handle back at "language1" and rebuilds
                // the helper first.
                Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                dbHelper = new SqlLiteDbHelper(MainAudio.this);
                mToolbar.setTitle("");

                if (dbHelper != null) {
                    dbHelper.openDataBase();
                    dbHelper.getallids_paticular_category();
                    dbHelper.get_testament_title_1();
                    dbHelper.get_testament_title_2();
                }

                if (third_language_active == false) {
                    // The second language is active, so chip1 shows the first name. This tap
                    // selects the third language. Chip2 then shows the first name, chip1 goes back
                    // to the second, and the active flag moves from second to third.
                    if (second_language_active == true) {

                        // Both chips change here, because the chip1 swap is undone at the same
                        // time as chip2 takes the first name.
                        toolbar_second.setText(first_text);
                        toolbar_first.setText(second_text);
                        third_language_active = true;
                        second_language_active = false;


                        //image
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Tamil", "india");
                        map.put("English", "english");
                        map.put("Hindi", "india");
                        map.put("Telugu", "india");
                        map.put("Spanish", "spanish");
                        map.put("French", "french");
                        map.put("Portuguese", "portuguese");
                        map.put("Malayalam", "india");
                        map.put("Dutch", "dutch");
                        map.put("Russian", "russian");
                        map.put("Czech", "czech");
                        map.put("Polish", "polish");
                        map.put("Greek", "greek");
                        map.put("Norwegian", "norwegian");
                        map.put("German", "german");
                        map.put("Italian", "italian");
                        map.put("Latin", "latin");
                        map.put("Serbian", "serbian");
                        map.put("Romanian", "romanian");
                        map.put("Swedish", "swedish");
                        map.put("Bulgarian", "bulgarian");
                        map.put("Croation", "croation");
                        map.put("Hungarian", "hungarian");
                        map.put("Icelandic", "icelandic");
                        // Both chips change, so two flags are looked up: chip1 gets the second
                        // bookmark's flag and chip2 gets the first's.
                        String first = String.valueOf(map.get(second_text));
                        String second = String.valueOf(map.get(first_text));


                        Log.e("first", first);

                        // The labels and markers follow the third bookmark, which becomes the
                        // selection.
                        if (third_text.equals("English")) {

                            oldtestment.setText("Old Testament");
                            newtestment.setText("New Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (third_text.equals("Tamil")) {
                            oldtestment.setText("பழைய ஏற்பாடு");
                            newtestment.setText("புதிய ஏற்பாடு");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (third_text.equals("Hindi")) {
                            oldtestment.setText("पुराना वसीयतनामा");
                            newtestment.setText("नए करार");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (third_text.equals("Spanish")) {
                            oldtestment.setText("Viejo Testamento");
                            newtestment.setText("Nuevo Testamento");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (third_text.equals("French")) {
                            oldtestment.setText("L'Ancien Testament");
                            newtestment.setText("Nouveau Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (third_text.equals("Telugu")) {
                            oldtestment.setText("పాత నిబంధన");
                            newtestment.setText("క్రొత్త నిబంధన");
                            Old_Audio = "old";
                            New_Audio = "New";
                        } else if (third_text.equals("Portuguese")) {
                            oldtestment.setText("Antigo Testamento");
                            newtestment.setText("Novo Testamento");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (third_text.equals("Malayalam")) {
                            oldtestment.setText("പഴയനിയമം");
                            newtestment.setText("പുതിയ നിയമം");
                            Old_Audio = "old";
                            New_Audio = "New";
                        } else if (third_text.equals("Russian")) {
                            oldtestment.setText("Ветхий Завет");
                            newtestment.setText("Новый Завет");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("Czech")) {
                            oldtestment.setText("Starý zákon");
                            newtestment.setText("Nový zákon");
                            Old_Audio = "old";
                            New_Audio = "New";
                        }else if (third_text.equals("Polish")) {
                            oldtestment.setText("Stary Testament");
                            newtestment.setText("Nowy Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("German")) {
                            oldtestment.setText("Altes Testament");
                            newtestment.setText("Neues Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("Italian")) {
                            oldtestment.setText("Vecchio Testamento");
                            newtestment.setText("Nuovo Testamento");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("Serbian")) {
                            oldtestment.setText("Стари завет");
                            newtestment.setText("Нови завет");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("Romanian")) {
                            oldtestment.setText("Vechiul Testament");
                            newtestment.setText("Noul Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("Bulgarian")) {
                            oldtestment.setText("Старият завет");
                            newtestment.setText("Нов завет");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("Greek")) {
                            newtestment.setText("Καινή Διαθήκη");
                            New_Audio = "New";
                        }else if (third_text.equals("Latin")) {
                            newtestment.setText("novum Testamentum");
                            New_Audio = "New";
                        }else if (third_text.equals("Swedish")) {
                            newtestment.setText("Nya testamentet");
                            New_Audio = "New";
                        }
                        // res goes to chip1 and res_sec to chip2, matching the labels set at the
                        // start of this case.
                        int res = getResources().getIdentifier(first, "drawable", getPackageName());
                        int res_sec = getResources().getIdentifier(second, "drawable", getPackageName());
                        first_image.setImageResource(res);
                        second_image.setImageResource(res_sec);
                        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                        Constant.set_notification_permission = Constant.notification_pref.edit();
                        // The third bookmark's name, database and table become the stored
                        // selection.
                        Constant.set_notification_permission.putString("language", third_text);
                        Constant.set_notification_permission.putString("database", third_database);
                        Constant.set_notification_permission.putString("table", thir_table);
                        Constant.set_notification_permission.commit();
                        Log.e("language", Constant.notification_pref.getString("language", ""));
                        Log.e("database", Constant.notification_pref.getString("database", ""));
                        Log.e("table", Constant.notification_pref.getString("table", ""));

                        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);

                        // Grid choice based on the third bookmark.
                        if (third_text.equals("Greek")) {

                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setVisibility(View.GONE);
                            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setBackgroundResource(R.drawable.testament_background);
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament2Adapter();
                            recyclerView2.setAdapter(adapter2);

                        }else if (third_text.equals("Latin")) {

                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setVisibility(View.GONE);
                            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setBackgroundResource(R.drawable.testament_background);
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament2Adapter();
                            recyclerView2.setAdapter(adapter2);

                        }else if (third_text.equals("Swedish")) {

                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setVisibility(View.GONE);
                            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setBackgroundResource(R.drawable.testament_background);
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament2Adapter();
                            recyclerView2.setAdapter(adapter2);

                        }else{
                            oldtestment.setVisibility(View.VISIBLE);
                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setBackgroundResource(R.drawable.testament_background);
                            oldtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setBackgroundResource(R.drawable.unselect_testament);
                            recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager1 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView1.setLayoutManager(layoutManager1);
                            adapter1 = new Testament1Adapter();
                            recyclerView1.setAdapter(adapter1);
                        }


                    } else {

                        // The first language is active. Chip2 takes the first name and only
                        // third_language_active changes; chip1 keeps the second name.
                        toolbar_second.setText(first_text);
                        third_language_active = true;


                        //image
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Tamil", "india");
                        map.put("English", "english");
                        map.put("Hindi", "india");
                        map.put("Telugu", "india");
                        map.put("Spanish", "spanish");
                        map.put("French", "french");
                        map.put("Portuguese", "portuguese");
                        map.put("Malayalam", "india");
                        map.put("Dutch", "dutch");
                        map.put("Russian", "russian");
                        map.put("Czech", "czech");
                        map.put("Polish", "polish");
                        map.put("Greek", "greek");
                        map.put("Norwegian", "norwegian");
                        map.put("German", "german");
                        map.put("Italian", "italian");
                        map.put("Latin", "latin");
                        map.put("Serbian", "serbian");
                        map.put("Romanian", "romanian");
                        map.put("Swedish", "swedish");
                        map.put("Bulgarian", "bulgarian");
                        map.put("Croation", "croation");
                        map.put("Hungarian", "hungarian");
                        map.put("Icelandic", "icelandic");
                        // Only chip2's flag changes, so the first bookmark's drawable is the only
                        // lookup.
                        String first = String.valueOf(map.get(first_text));

                        if (third_text.equals("English")) {

                            oldtestment.setText("Old Testament");
                            newtestment.setText("New Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (third_text.equals("Tamil")) {
                            oldtestment.setText("பழைய ஏற்பாடு");
                            newtestment.setText("புதிய ஏற்பாடு");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (third_text.equals("Hindi")) {
                            oldtestment.setText("पुराना वसीयतनामा");
                            newtestment.setText("नए करार");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (third_text.equals("Spanish")) {
                            oldtestment.setText("Viejo Testamento");
                            newtestment.setText("Nuevo Testamento");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (third_text.equals("French")) {
                            oldtestment.setText("L'Ancien Testament");
                            newtestment.setText("Nouveau Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (third_text.equals("Telugu")) {
                            oldtestment.setText("పాత నిబంధన");
                            newtestment.setText("క్రొత్త నిబంధన");
                            Old_Audio = "old";
                            New_Audio = "New";
                        } else if (third_text.equals("Portuguese")) {
                            oldtestment.setText("Antigo Testamento");
                            newtestment.setText("Novo Testamento");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        } else if (third_text.equals("Malayalam")) {
                            oldtestment.setText("പഴയനിയമം");
                            newtestment.setText("പുതിയ നിയമം");
                            Old_Audio = "old";
                            New_Audio = "New";
                        }else if (third_text.equals("Russian")) {
                            oldtestment.setText("Ветхий Завет");
                            newtestment.setText("Новый Завет");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("Czech")) {
                            oldtestment.setText("Starý zákon");
                            newtestment.setText("Nový zákon");
                            Old_Audio = "old";
                            New_Audio = "New";
                        }else if (third_text.equals("Polish")) {
                            oldtestment.setText("Stary Testament");
                            newtestment.setText("Nowy Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("German")) {
                            oldtestment.setText("Altes Testament");
                            newtestment.setText("Neues Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("Italian")) {
                            oldtestment.setText("Vecchio Testamento");
                            newtestment.setText("Nuovo Testamento");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("Serbian")) {
                            oldtestment.setText("Стари завет");
                            newtestment.setText("Нови завет");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("Romanian")) {
                            oldtestment.setText("Vechiul Testament");
                            newtestment.setText("Noul Testament");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("Bulgarian")) {
                            oldtestment.setText("Старият завет");
                            newtestment.setText("Нов завет");
                            Old_Audio = "Old";
                            New_Audio = "New";
                        }else if (third_text.equals("Greek")) {
                            newtestment.setText("Καινή Διαθήκη");
                            New_Audio = "New";
                        }else if (third_text.equals("Latin")) {
                            newtestment.setText("novum Testamentum");
                            New_Audio = "New";
                        }else if (third_text.equals("Swedish")) {
                            newtestment.setText("Nya testamentet");
                            New_Audio = "New";
                        }
                        // res_sec goes to second_image, the chip that now shows the first name.
                        int res_sec = getResources().getIdentifier(first, "drawable", getPackageName());
                        second_image.setImageResource(res_sec);
                        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                        Constant.set_notification_permission = Constant.notification_pref.edit();
                        // The third bookmark becomes the stored selection, as in the branch above.
                        Constant.set_notification_permission.putString("language", third_text);
                        Constant.set_notification_permission.putString("database", third_database);
                        Constant.set_notification_permission.putString("table", thir_table);
                        Constant.set_notification_permission.commit();
                        Log.e("language", Constant.notification_pref.getString("language", ""));
                        Log.e("database", Constant.notification_pref.getString("database", ""));
                        Log.e("table", Constant.notification_pref.getString("table", ""));


                        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);

                        if (third_text.equals("Greek")) {

                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setVisibility(View.GONE);
                            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setBackgroundResource(R.drawable.testament_background);
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament2Adapter();
                            recyclerView2.setAdapter(adapter2);

                        }else if (third_text.equals("Latin")) {

                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setVisibility(View.GONE);
                            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setBackgroundResource(R.drawable.testament_background);
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament2Adapter();
                            recyclerView2.setAdapter(adapter2);

                        }else if (third_text.equals("Swedish")) {

                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setVisibility(View.GONE);
                            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setBackgroundResource(R.drawable.testament_background);
                            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView2.setLayoutManager(layoutManager2);
                            adapter2 = new Testament2Adapter();
                            recyclerView2.setAdapter(adapter2);

                        }else{
                            oldtestment.setVisibility(View.VISIBLE);
                            dbHelper = new SqlLiteDbHelper(MainAudio.this);
                            mToolbar.setTitle("");

                            if (dbHelper != null) {
                                dbHelper.openDataBase();
                                dbHelper.getallids_paticular_category();
                                dbHelper.get_testament_title_1();
                                dbHelper.get_testament_title_2();
                            }

                            oldtestment.setBackgroundResource(R.drawable.testament_background);
                            oldtestment.setTextColor(Color.parseColor("#FFFFFF"));
                            newtestment.setTextColor(Color.parseColor("#A4A4A4"));
                            newtestment.setBackgroundResource(R.drawable.unselect_testament);
                            recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);
                            layoutManager1 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                            recyclerView1.setLayoutManager(layoutManager1);
                            adapter1 = new Testament1Adapter();
                            recyclerView1.setAdapter(adapter1);
                        }

                    }

                } else {

                    // The third language is active. This tap returns to the first language, puts
                    // the third name back on chip2 and clears third_language_active.
                    toolbar_second.setText(third_text);
                    third_language_active = false;


                    //image
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Tamil", "india");
                    map.put("English", "english");
                    map.put("Hindi", "india");
                    map.put("Telugu", "india");
                    map.put("Spanish", "spanish");
                    map.put("French", "french");
                    map.put("Portuguese", "portuguese");
                    map.put("Malayalam", "india");
                    map.put("Dutch", "dutch");
                    map.put("Russian", "russian");
                    map.put("Czech", "czech");
                    map.put("Polish", "polish");
                    map.put("Greek", "greek");
                    map.put("Norwegian", "norwegian");
                    map.put("German", "german");
                    map.put("Italian", "italian");
                    map.put("Latin", "latin");
                    map.put("Serbian", "serbian");
                    map.put("Romanian", "romanian");
                    map.put("Swedish", "swedish");
                    map.put("Bulgarian", "bulgarian");
                    map.put("Croation", "croation");
                    map.put("Hungarian", "hungarian");
                    map.put("Icelandic", "icelandic");
                    // Example: for English, Tamil and Hindi, Hindi goes back on chip2 with
                    // drawable "india".
                    String first = String.valueOf(map.get(third_text));

                    if (first_text.equals("English")) {

                        oldtestment.setText("Old Testament");
                        newtestment.setText("New Testament");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    } else if (first_text.equals("Tamil")) {
                        oldtestment.setText("பழைய ஏற்பாடு");
                        newtestment.setText("புதிய ஏற்பாடு");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    } else if (first_text.equals("Hindi")) {
                        oldtestment.setText("पुराना वसीयतनामा");
                        newtestment.setText("नए करार");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    } else if (first_text.equals("Spanish")) {
                        oldtestment.setText("Viejo Testamento");
                        newtestment.setText("Nuevo Testamento");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    } else if (first_text.equals("French")) {
                        oldtestment.setText("L'Ancien Testament");
                        newtestment.setText("Nouveau Testament");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    } else if (first_text.equals("Telugu")) {
                        oldtestment.setText("పాత నిబంధన");
                        newtestment.setText("క్రొత్త నిబంధన");
                        Old_Audio = "old";
                        New_Audio = "New";
                    } else if (first_text.equals("Portuguese")) {
                        oldtestment.setText("Antigo Testamento");
                        newtestment.setText("Novo Testamento");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    } else if (first_text.equals("Malayalam")) {
                        oldtestment.setText("പഴയനിയമം");
                        newtestment.setText("പുതിയ നിയമം");
                        Old_Audio = "old";
                        New_Audio = "New";
                    }else if (first_text.equals("Russian")) {
                        oldtestment.setText("Ветхий Завет");
                        newtestment.setText("Новый Завет");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("Czech")) {
                        oldtestment.setText("Starý zákon");
                        newtestment.setText("Nový zákon");
                        Old_Audio = "old";
                        New_Audio = "New";
                    }else if (first_text.equals("Polish")) {
                        oldtestment.setText("Stary Testament");
                        newtestment.setText("Nowy Testament");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("German")) {
                        oldtestment.setText("Altes Testament");
                        newtestment.setText("Neues Testament");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("Italian")) {
                        oldtestment.setText("Vecchio Testamento");
                        newtestment.setText("Nuovo Testamento");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("Serbian")) {
                        oldtestment.setText("Стари завет");
                        newtestment.setText("Нови завет");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("Romanian")) {
                        oldtestment.setText("Vechiul Testament");
                        newtestment.setText("Noul Testament");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("Bulgarian")) {
                        oldtestment.setText("Старият завет");
                        newtestment.setText("Нов завет");
                        Old_Audio = "Old";
                        New_Audio = "New";
                    }else if (first_text.equals("Greek")) {
                        newtestment.setText("Καινή Διαθήκη");
                        New_Audio = "New";
                    }else if (first_text.equals("Latin")) {
                        newtestment.setText("novum Testamentum");
                        New_Audio = "New";
                    }else if (first_text.equals("Swedish")) {
                        newtestment.setText("Nya testamentet");
                        New_Audio = "New";
                    }
                    // Only chip2's image is updated; chip1 keeps its state.
                    int res_sec = getResources().getIdentifier(first, "drawable", getPackageName());
                    second_image.setImageResource(res_sec);
                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                    Constant.set_notification_permission = Constant.notification_pref.edit();
                    // The first bookmark becomes the stored selection again.
                    Constant.set_notification_permission.putString("language", first_text);
                    Constant.set_notification_permission.putString("database", first_database);
                    Constant.set_notification_permission.putString("table", fir_table);
                    Constant.set_notification_permission.commit();
                    Log.e("language", Constant.notification_pref.getString("language", ""));
                    Log.e("database", Constant.notification_pref.getString("database", ""));
                    Log.e("table", Constant.notification_pref.getString("table", ""));

                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                    // Grid choice based on the first bookmark, as in chip1's matching case.
                    if (first_text.equals("Greek")) {

                        dbHelper = new SqlLiteDbHelper(MainAudio.this);
                        mToolbar.setTitle("");

                        if (dbHelper != null) {
                            dbHelper.openDataBase();
                            dbHelper.getallids_paticular_category();
                            dbHelper.get_testament_title_1();
                            dbHelper.get_testament_title_2();
                        }

                        oldtestment.setVisibility(View.GONE);
                        oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                        oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                        newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                        newtestment.setBackgroundResource(R.drawable.testament_background);
                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter2 = new Testament2Adapter();
                        recyclerView2.setAdapter(adapter2);

                    }else if (first_text.equals("Latin")) {

                        dbHelper = new SqlLiteDbHelper(MainAudio.this);
                        mToolbar.setTitle("");

                        if (dbHelper != null) {
                            dbHelper.openDataBase();
                            dbHelper.getallids_paticular_category();
                            dbHelper.get_testament_title_1();
                            dbHelper.get_testament_title_2();
                        }

                        oldtestment.setVisibility(View.GONE);
                        oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                        oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                        newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                        newtestment.setBackgroundResource(R.drawable.testament_background);
                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter2 = new Testament2Adapter();
                        recyclerView2.setAdapter(adapter2);

                    }else if (first_text.equals("Swedish")) {

                        dbHelper = new SqlLiteDbHelper(MainAudio.this);
                        mToolbar.setTitle("");

                        if (dbHelper != null) {
                            dbHelper.openDataBase();
                            dbHelper.getallids_paticular_category();
                            dbHelper.get_testament_title_1();
                            dbHelper.get_testament_title_2();
                        }

                        oldtestment.setVisibility(View.GONE);
                        oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                        oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                        newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                        newtestment.setBackgroundResource(R.drawable.testament_background);
                        recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
                        layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter2 = new Testament2Adapter();
                        recyclerView2.setAdapter(adapter2);

                    }else{
                        oldtestment.setVisibility(View.VISIBLE);
                        dbHelper = new SqlLiteDbHelper(MainAudio.this);
                        mToolbar.setTitle("");

                        if (dbHelper != null) {
                            dbHelper.openDataBase();
                            dbHelper.getallids_paticular_category();
                            dbHelper.get_testament_title_1();
                            dbHelper.get_testament_title_2();
                        }

                        oldtestment.setBackgroundResource(R.drawable.testament_background);
                        oldtestment.setTextColor(Color.parseColor("#FFFFFF"));
                        newtestment.setTextColor(Color.parseColor("#A4A4A4"));
                        newtestment.setBackgroundResource(R.drawable.unselect_testament);
                        recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);
                        layoutManager1 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                        recyclerView1.setLayoutManager(layoutManager1);
                        adapter1 = new Testament1Adapter();
                        recyclerView1.setAdapter(adapter1);
                    }

                }
            }
        });


        // Once both listeners are set, the shared handle points back at "language1" and the helper
        // is loaded once more before the first grid is shown.
        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
        dbHelper = new SqlLiteDbHelper(this);
        mToolbar.setTitle("");

        if (dbHelper != null) {
            dbHelper.openDataBase();
            dbHelper.getallids_paticular_category();
            dbHelper.get_testament_title_1();
            dbHelper.get_testament_title_2();
        }

        // The first grid follows the language read at the start of onCreate. Greek, Latin and
        // Swedish show only the new testament grid; any other value, including "", selects the old
        // testament tab.
        if (language.equals("Greek")) {


            oldtestment.setVisibility(View.GONE);
            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
            newtestment.setBackgroundResource(R.drawable.testament_background);
            // The new testament adapter is attached to the shared list view with the six-column
            // grid.
            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
            recyclerView2.setLayoutManager(layoutManager2);
            adapter2 = new Testament2Adapter();
            recyclerView2.setAdapter(adapter2);

        }else if (language.equals("Latin")) {

            oldtestment.setVisibility(View.GONE);
            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
            newtestment.setBackgroundResource(R.drawable.testament_background);
            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
            recyclerView2.setLayoutManager(layoutManager2);
            adapter2 = new Testament2Adapter();
            recyclerView2.setAdapter(adapter2);

        }else if (language.equals("Swedish")) {

            oldtestment.setVisibility(View.GONE);
            oldtestment.setBackgroundResource(R.drawable.unselect_testament);
            oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
            newtestment.setTextColor(Color.parseColor("#FFFFFF"));
            newtestment.setBackgroundResource(R.drawable.testament_background);
            recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);
            layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
            recyclerView2.setLayoutManager(layoutManager2);
            adapter2 = new Testament2Adapter();
            recyclerView2.setAdapter(adapter2);

        }else {
            // Visibility is set explicitly, so the old testament tab shows for every other
            // language.
            oldtestment.setVisibility(View.VISIBLE);
            dbHelper = new SqlLiteDbHelper(MainAudio.this);
            mToolbar.setTitle("");

            if (dbHelper != null) {
                dbHelper.openDataBase();
                dbHelper.getallids_paticular_category();
                dbHelper.get_testament_title_1();
                dbHelper.get_testament_title_2();
            }

            oldtestment.setBackgroundResource(R.drawable.testament_background);
            oldtestment.setTextColor(Color.parseColor("#FFFFFF"));
            newtestment.setTextColor(Color.parseColor("#A4A4A4"));
            newtestment.setBackgroundResource(R.drawable.unselect_testament);
            // The old testament adapter is attached as the starting grid.
            recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);
            layoutManager1 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
            recyclerView1.setLayoutManager(layoutManager1);
            adapter1 = new Testament1Adapter();
            recyclerView1.setAdapter(adapter1);
        }
        // Old testament tab: restyles both tabs and attaches a fresh Testament1Adapter with a
        // six-column grid to the shared list. The new adapter binds from
        // Constant.testament_1_books as that list is at the time of the tap.
        oldtestment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldtestment.setBackgroundResource(R.drawable.testament_background);
                oldtestment.setTextColor(Color.parseColor("#FFFFFF"));
                newtestment.setTextColor(Color.parseColor("#A4A4A4"));
                newtestment.setBackgroundResource(R.drawable.unselect_testament);
                // Each tap looks up the list again and replaces its layout manager and adapter,
                // instead of reusing the earlier ones.
                recyclerView1 = (RecyclerView) findViewById(R.id.recycleview);

                layoutManager1 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);

                recyclerView1.setLayoutManager(layoutManager1);

                adapter1 = new Testament1Adapter();

                recyclerView1.setAdapter(adapter1);

            }
        });

        // New testament tab: mirrors the old testament tab, using Testament2Adapter and reversing
        // the styling.
        newtestment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldtestment.setBackgroundResource(R.drawable.unselect_testament);
                oldtestment.setTextColor(Color.parseColor("#A4A4A4"));
                newtestment.setTextColor(Color.parseColor("#FFFFFF"));
                newtestment.setBackgroundResource(R.drawable.testament_background);
                // Same shared list view as the old testament tab, so this replaces whatever grid
                // was shown.
                recyclerView2 = (RecyclerView) findViewById(R.id.recycleview);

                layoutManager2 = new GridLayoutManager(getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);

                recyclerView2.setLayoutManager(layoutManager2);

                adapter2 = new Testament2Adapter();

                recyclerView2.setAdapter(adapter2);

            }
        });
        // Both tab labels use the font bundled in the app's assets.
        Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(),  "fonts/HelveticaNeue.ttf");
        oldtestment.setTypeface(custom_font);
        newtestment.setTypeface(custom_font);
        // The toolbar becomes the action bar before the drawer is set up with it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The drawer fragment must exist in the layout under this id. setUp links it to the
        // DrawerLayout and the toolbar, and setDrawerListener sends item taps to
        // onDrawerItemSelected.
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);


    }

    /**
     * Inflates menu_main into the action bar; returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    /**
     * No menu item is handled here; every selection goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        return super.onOptionsItemSelected(item);

    }

    /**
     * Drawer callback; the tapped position is passed straight to displayView.
     */
    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    /**
     * Only position 1 does anything, opening ImageBible; every other position is ignored.
     */
    private void displayView(int position) {

        switch (position) {
            case 1:
                startActivity(new Intent(MainAudio.this, ImageBible.class));
                break;
            default:
                break;
        }
    }

    /**
     * Shows string1 in the custom toast layout, centered vertically, for the short duration. The
     * link methods use it for their no-connection message.
     */
    public void toastsettext(String string1) {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_rl));
        TextView txt = (TextView) layout.findViewById(R.id.toast_txt);
        txt.setText(string1);
        // The toast is built by hand so it can use the inflated custom view instead of the default
        // one.
        Toast tst = new Toast(this);
        tst.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        tst.setDuration(Toast.LENGTH_SHORT);
        tst.setView(layout);
        tst.show();
    }

    /**
     * Grid adapter for the old testament. It makes one cell per entry of
     * Constant.testament_1_books, labeled with a short form of the title; tapping a cell loads
     * that book's chapters and fetches its audio link.
     */
    class Testament1Adapter extends RecyclerView.Adapter<Testament1Adapter.ViewHolderr1> {

        /**
         * Holds no state of its own; everything it shows comes from Constant.testament_1_books at
         * bind time.
         */
        public Testament1Adapter() {
        }

        @Override

        public Testament1Adapter.ViewHolderr1 onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // Each cell is inflated from testament_item without being attached to the parent, as
            // RecyclerView requires.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.testament_item, viewGroup, false);

            Testament1Adapter.ViewHolderr1 viewHolder1 = new Testament1Adapter.ViewHolderr1(v);

            return viewHolder1;
        }

        @Override

        public void onBindViewHolder(Testament1Adapter.ViewHolderr1 viewHolder1, final int position) {
            // The label is the title with spaces removed, cut to three characters. Example: "1
            // Kings" becomes "1Ki". "Jó" has only two characters, so substring(0, 3) would throw
            // StringIndexOutOfBoundsException; the special case keeps both characters. Any other
            // title shorter than three characters would still throw.
            String new_title = Constant.testament_1_books.get(position).get("title").replace(" ", "");
            if (new_title.equals("Jó")) {
                split_title = new_title.substring(0, 2);
            } else if (new_title.equals("Jó")) {
                split_title = new_title.substring(0, 2);
            } else {
                split_title = new_title.substring(0, 3);
            }

            // split_title is a field, so this cell shows the value written just above during the
            // same bind.
            viewHolder1.txt.setText(split_title);

            // The font is loaded from the assets on every bind.
            Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(),  "fonts/HelveticaNeue.ttf");
            viewHolder1.txt.setTypeface(custom_font);
            // The listener captures the final position of this bind, so a tap refers to the index
            // the cell was last bound with.
            viewHolder1.txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The chapter lookup receives the full title, spaces included, not the
                    // shortened label.
                    dbHelper.get_chapter1(Constant.testament_1_books.get(position).get("title"));
                    // Stores the 1-based grid index: position 0 gives "1" and position 4 gives
                    // "5".
                    int pos = (position + 1);
                    Constant.click_oldmentid = String.valueOf(pos);
                    // Starts the link fetch. The position passed along selects the title for the
                    // player screen once the link arrives.
                    oldtestament_audio_link("http://media-host.example/freebibleimages_apis/api/audiolink", position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read from the shared list on each call. Because a new adapter is
            // created after each reload, the grid starts from the list as it is at that moment.
            return Constant.testament_1_books.size();
        }

        /**
         * Holds the title TextView of the inflated cell.
         */
        class ViewHolderr1 extends RecyclerView.ViewHolder {
            public RelativeLayout rel_title = (RelativeLayout) findViewById(R.id.rel_title);


            public TextView txt;

            public ViewHolderr1(View itemView) {
                super(itemView);
                // Looked up in the cell's own view, so each holder keeps its own label.
                txt = (TextView) itemView.findViewById(R.id.title);


            }
        }
    }

    /**
     * Grid adapter for the new testament. It has the same shape as Testament1Adapter but works
     * over Constant.testament_2_books, with its own cell layout and a different stored index.
     */
    class Testament2Adapter extends RecyclerView.Adapter<Testament2Adapter.ViewHolderr2> {

        /**
         * Holds no state of its own; it reads Constant.testament_2_books at bind time.
         */
        public Testament2Adapter() {
        }

        @Override

        public Testament2Adapter.ViewHolderr2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.testament_item2, viewGroup, false);

            Testament2Adapter.ViewHolderr2 viewHolder2 = new Testament2Adapter.ViewHolderr2(v);

            return viewHolder2;
        }

        @Override

        public void onBindViewHolder(Testament2Adapter.ViewHolderr2 viewHolder2, final int position) {

            // Every title is cut to three characters after removing spaces, so each title needs at
            // least three non-space characters or substring throws. Example: "1 John" becomes
            // "1Jo".
            String split_title = Constant.testament_2_books.get(position).get("title").replace(" ", "").substring(0, 3);

            Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(),  "fonts/HelveticaNeue.ttf");
            viewHolder2.txt2.setTypeface(custom_font);
            viewHolder2.txt2.setText(split_title);
            // The click listener captures the final position, as in the old testament adapter.
            viewHolder2.txt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chapter lookup receives the full title from the list.
                    dbHelper.get_chapter2(Constant.testament_2_books.get(position).get("title"));
                    // Stores the grid position plus 40: position 0 gives "40" and position 5 gives
                    // "45".
                    int pos = (position + 40);
                    Constant.click_newtestmanid = String.valueOf(pos);
                    newtestament_audio_link("http://media-host.example/freebibleimages_apis/api/audiolink", position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return Constant.testament_2_books.size();
        }

        /**
         * Holds the title TextView of the inflated cell.
         */
        class ViewHolderr2 extends RecyclerView.ViewHolder {
            public RelativeLayout rel_title2 = (RelativeLayout) findViewById(R.id.rel_title2);


            public TextView txt2;

            public ViewHolderr2(View itemView) {
                super(itemView);
                // Looked up in the cell's own view from testament_item2.
                txt2 = (TextView) itemView.findViewById(R.id.title2);


            }
        }
    }

    /**
     * Fetches an audio link for the new testament book at the given grid position and opens
     * NewTestament_SecondMainAudio with it. The request runs on a worker thread and the result
     * comes back on the UI thread. When offline, it only shows a toast.
     */
    public void newtestament_audio_link(final String url, final int position) {

        // Connectivity is checked first; with no connected active network, nothing is requested.
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() == true) {
            // The progress dialog is created only if none exists, so rapid taps do not stack
            // spinners. It is reset to null on the UI thread once the response arrives or fails.
            if (progress == null) {
                // Indeterminate, custom-themed spinner with an empty message and a custom loader
                // drawable.
                progress = new ProgressDialog(MainAudio.this, R.style.MyTheme);
                progress.setMessage("");
                progress.setIndeterminate(true);
                // Not cancelable, so the back button cannot close it; only the success path or
                // progress_hide dismisses it.
                progress.setCancelable(false);
                progress.setMax(100);
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loader1_progress));
                progress.show();
            }

            // The request runs on a new thread, because Android does not allow network access on
            // the main thread.
            new Thread(new Runnable() {
                public void run() {
                    try {

                        WebClient webClient = new WebClient();
                        try {
                            // Returns the response body as a string. An IOException here is caught
                            // below, where progress_hide removes the spinner.
                            String getRes = webClient.doGetReq(url);
                            // A body that is not valid JSON throws JSONException, which also ends
                            // in progress_hide.
                            final JSONObject res = new JSONObject(getRes);
                            // status is read but does not decide anything. If the response lacks
                            // "status" or "audio_link", a JSONException stops the flow: nothing is
                            // launched and the catch below dismisses the spinner.
                            final int status = res.getInt("status");
                            final String audio_link = res.getString("audio_link");

                            // Dialogs and activity starts must happen on the UI thread, so the
                            // result is handed back there.
                            MainAudio.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The spinner is dismissed and cleared before the player
                                    // starts, so a later tap can create a new one.
                                    if (progress != null && progress.isShowing()) {
                                        progress.dismiss();
                                        progress = null;
                                    }
                                    // The link goes into the shared Constant field before the
                                    // player starts, rather than being passed as an extra.
                                    Constant.Audio_link = audio_link;

                                    Intent intent = new Intent(MainAudio.this, NewTestament_SecondMainAudio.class);
                                    // The title is read from the list when the reply arrives,
                                    // using the position captured at tap time.
                                    intent.putExtra("title_position", Constant.testament_2_books.get(position).get("title"));
                                    // The two path markers and the onCreate language are forwarded
                                    // as they stand.
                                    intent.putExtra("new_audio", New_Audio);
                                    intent.putExtra("old_audio", Old_Audio);
                                    intent.putExtra("language",language);
                                    Log.e("oldaudio", Old_Audio);
                                    Log.e("newaudio", New_Audio);
                                    // Starts the player on top of this screen, which stays in the
                                    // back stack.
                                    startActivity(intent);


                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // progress_hide moves to the UI thread itself, so it can be called
                            // from this worker thread.
                            progress_hide();
                        } catch (IOException e) {
                            e.printStackTrace();
                            progress_hide();
                        }
                    } catch (Exception ex) {

                        // Any other exception is only printed; the spinner is not touched here.
                        ex.printStackTrace();
                    }
                }
            }).start();
        } else {
            // Without a connection, only the custom toast is shown and no spinner appears.
            toastsettext("No Internet Connection");

        }
    }

    /**
     * Dismisses the link spinner on the UI thread, as the success path does, when the fetch fails
     * or its reply is unusable.
     */
    private void progress_hide() {
        MainAudio.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers a spinner that the success path has already dismissed and
                // cleared.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                    progress = null;
                }
            }
        });
    }

    //   Old Testament
    public void oldtestament_audio_link(final String url, final int position) {

        // The old testament counterpart of newtestament_audio_link. It uses the same connectivity
        // check, spinner and worker thread, but opens OldTestament_SecondMainAudio and takes the
        // title from Constant.testament_1_books.
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() == true) {
            // Shares the progress field with the new testament method, so a spinner already
            // showing from either method is reused rather than stacked.
            if (progress == null) {
                progress = new ProgressDialog(MainAudio.this, R.style.MyTheme);
                progress.setMessage("");
                progress.setIndeterminate(true);
                progress.setCancelable(false);
                progress.setMax(100);
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loader1_progress));
                progress.show();
            }

            new Thread(new Runnable() {
                public void run() {
                    try {


                        WebClient webClient = new WebClient();
                        try {
                            // Same request as the new testament path. The callers pass a fixed
                            // endpoint, and nothing identifying the book is added to the request.
                            String getRes = webClient.doGetReq(url);
                            final JSONObject res = new JSONObject(getRes);
                            // As in the new testament method, a reply missing "status" or
                            // "audio_link" throws JSONException, so nothing is launched and the
                            // spinner is hidden.
                            final int status = res.getInt("status");
                            final String audio_link = res.getString("audio_link");

                            MainAudio.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progress != null && progress.isShowing()) {
                                        progress.dismiss();
                                        progress = null;
                                    }
                                    // The link goes into the same shared field that the new
                                    // testament path uses, so the latest reply overwrites it.
                                    Constant.Audio_link = audio_link;

                                    Intent intent = new Intent(MainAudio.this, OldTestament_SecondMainAudio.class);
                                    // The title comes from testament_1_books at the captured
                                    // position.
                                    intent.putExtra("title_position",Constant.testament_1_books.get(position).get("title"));


                                    intent.putExtra("new_audio", New_Audio);
                                    intent.putExtra("old_audio", Old_Audio);
                                    intent.putExtra("language",language);

                                    Log.e("oldaudio", Old_Audio);
                                    Log.e("newaudio", New_Audio);
                                    // The player starts with the same three extras as on the new
                                    // testament path.
                                    startActivity(intent);


                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress_hide();
                        } catch (IOException e) {
                            e.printStackTrace();
                            progress_hide();
                        }
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }
                }
            }).start();
        } else {
            // Same offline toast as the new testament method.
            toastsettext("No Internet Connection");

        }
    }
    /**
     * Fetches the remote config and, on success, activates it and checks whether to show the
     * update prompt. onCreate calls it only when a network is connected.
     */
    private void getcurrentstoreversion() {

        // Fetches the remote config to learn the latest published app version
        try {
            // Cached values younger than 3600 seconds, one hour, are used instead of a fresh
            // network fetch.
            long cacheExpiration = 3600;
            // Developer mode is turned off in onCreate, so the expiry stays at 3600 there.
            if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }
            // The listener is tied to this activity, so it is removed if the activity stops before
            // the fetch completes.
            mFirebaseRemoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                // Activation makes the fetched values visible to getString. A
                                // failed fetch keeps the previous or default values and shows no
                                // prompt.
                                mFirebaseRemoteConfig.activateFetched();
                                // Runs on the UI thread, because the listener was registered with
                                // this activity.
                                displayVersionMessage();
                            }
                        }
                    });
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Shows the update dialog when the remote "Audiobible" value is a newer version than the
     * installed one. Any exception, such as a NumberFormatException from a non-numeric version
     * part, skips the dialog.
     */
    private void displayVersionMessage() {

        try {
            //fetch the value from the remote config
            String onlineVersion = mFirebaseRemoteConfig.getString("Audiobible");
            // Both values are logged before the comparison.
            Log.e("onlineversion", onlineVersion);
            Log.d("currentversion",currentVersion);

//        check if the currentVersion is less than online version
//        if it is less then show the update dialog
            if (onlineVersion != null && !onlineVersion.isEmpty() && isNewerVersion(onlineVersion, currentVersion)) {
                // An empty remote value shows no dialog. Example: "2.1" online against "2.0.5"
                // installed shows it; "2.0" against "2.0.0" does not.
                AlertDialog alert = new AlertDialog.Builder(MainAudio.this)
                        .setTitle("Audio Bible")
                        .setMessage("New Version Available on PlayStore Please Update")
                        .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Package name used to build both store addresses below.
                                final String appPackageName = "com.lanrevan.audiobible";

//                      when click on the message it will redirect the user to the google play store to download the new version
                                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                                // The market scheme is tried first.
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // NO_HISTORY keeps the store screen out of the history once the
                                // user leaves it. NEW_DOCUMENT together with MULTIPLE_TASK opens
                                // it as a separate task.
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    // If no app handles the market scheme, startActivity throws
                                    // ActivityNotFoundException, and the catch opens the store's
                                    // web page in a browser instead.
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                }

                            }
                        })
                        .setNegativeButton("SKIP", new DialogInterface.OnClickListener() {
                            // SKIP only closes the dialog. The prompt can appear again on a later
                            // creation that finds a newer remote value.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .create();
               // The dialog is built with create() and then shown.
               alert.show();


            }
        }
        catch (Exception e)
        {}
    }

    /**
     * Compares dotted versions part by part as whole numbers, so 1.10 is newer than 1.9 and 1.00
     * equals 1.0. A part that is not a number throws NumberFormatException.
     */
    private static boolean isNewerVersion(String online, String current) {
        // split takes a regular expression, so the dot is escaped; a bare "." would match every
        // character. trim first removes any surrounding spaces.
        String[] o = online.trim().split("\\."), c = current.trim().split("\\.");
        // Loops up to the length of the longer of the two part lists.
        for (int i = 0; i < Math.max(o.length, c.length); i++) {
            // A missing part counts as 0, so "1.2" and "1.2.0" compare as equal. Example: "2.1"
            // against "2.0.5" is decided at the second part, where 1 > 0, and returns true.
            int a = i < o.length ? Integer.parseInt(o[i]) : 0, b = i < c.length ? Integer.parseInt(c[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        // Every part is equal, so the online version is not newer.
        return false;
    }


    /**
     * Requests the three permissions in one system prompt sequence. The grant results come back to
     * onRequestPermissionsResult in the same order.
     */
    private void RequestMultiplePermission() {

        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(MainAudio.this, new String[]
                {

                        WRITE_EXTERNAL_STORAGE,
                        READ_PHONE_STATE,
                        RECORD_AUDIO
                }, RequestPermissionCode);

    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Only answers to RequestPermissionCode are handled; any other request code passes through
        // unchanged.
        switch (requestCode) {

            case RequestPermissionCode:
                // The arrays come back empty when the request is interrupted. Indexes 0, 1 and 2
                // follow the request order: storage, phone state, audio.
                if (grantResults.length > 0) {
                    boolean write_external_storage = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    boolean read_phone_call = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    boolean record_audio_denied = grantResults[2] == PackageManager.PERMISSION_DENIED;

                }

                break;
        }
    }

    /**
     * Returns true only when all three permissions are granted. If even one is missing, onCreate
     * requests all three again.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {

        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                WRITE_EXTERNAL_STORAGE);

        int ThirdPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                READ_PHONE_STATE);

        int record = ContextCompat.checkSelfPermission(getApplicationContext(),
                RECORD_AUDIO);

        // The three checks are combined with &&, so the first denied permission decides the
        // result.
        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                ThirdPermissionResult == PackageManager.PERMISSION_GRANTED && record == PackageManager.PERMISSION_GRANTED;

    }

}
