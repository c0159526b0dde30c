package com.lanrevan.audiobible;

import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * State shared by the screens: the lists filled from the databases and the web, the playing
 * positions and flags of both players, the stored preferences and the ids the app uses.
 */
public class Constant {

    /** Stored languages, each a map with newsid (language name), database and table. */
    public static java.util.ArrayList<HashMap<String, String>> Bookmark = new java.util.ArrayList<>();
    public static java.util.ArrayList<HashMap<String, String>> ArrayList = new java.util.ArrayList<>();
    public static java.util.ArrayList<HashMap<String, String>> testament_1_books = new java.util.ArrayList<>();
    public static java.util.ArrayList<HashMap<String, String>> testament_2_books = new java.util.ArrayList<>();
    public static java.util.ArrayList<HashMap<String, String>> testament_1_chapter = new java.util.ArrayList<>();
    public static java.util.ArrayList<HashMap<String, String>> testament_2_chapter = new java.util.ArrayList<>();
    public static java.util.ArrayList<HashMap<String, String>> sql_testament_1_books = new java.util.ArrayList<>();
    public static java.util.ArrayList<HashMap<String, String>> sql_testament_2_books = new java.util.ArrayList<>();
    public static java.util.ArrayList<HashMap<String, String>> sql_testament_1_chapter = new java.util.ArrayList<>();
    public static java.util.ArrayList<HashMap<String, String>> sql_testament_2_chapter = new java.util.ArrayList<>();
    /** Image verses of the chosen category: image, id, verse, count, title. */
    public static java.util.ArrayList<HashMap<String, String>> Image = new java.util.ArrayList<>();
    /** Image verses of a pushed category: id, image, verse. */
    public static java.util.ArrayList<HashMap<String, String>> ImagePush = new java.util.ArrayList<>();

    public static SharedPreferences notification_pref;
    public static SharedPreferences.Editor set_notification_permission;

    /** Base of the chapter MP3 links, fetched from the web; empty until it has arrived. */
    public static String Audio_link = "";
    public static String Audioid;
    public static String New_Audioid;
    public static String newteastment_audioid;
    public static String title_name;
    public static String New_title_name;
    /** The push topic every device subscribes to. */
    public static String Topicname = "audiobible";
    public static String Adid = "ca-app-pub-0000000000000000/0000000000";
    public static String reward_Ad_id = "ca-app-pub-0000000000000000/0000000001";
    public static String currentVersion;
    public static String click_oldmentid;
    public static String click_newtestmanid;
    public static String select_chapter_id;
    public static String New_select_chapter_id;

    /** 1 lets the audio home offer to continue the last listened chapter. */
    public static int bulider_position = 1;
    /** Counts 0..9 through the share texts. */
    public static int vals = 0;
    public static int position;
    public static int clicked_pos;
    public static int New_position;
    public static int New_clicked_pos;
    public static int countinue_play_position;
    public static int Silideup_position;
    public static int Tele_Audio_Stop;
    public static int New_Tele_Audio_Stop;
    public static int Audio_pause;
    public static int New_Audio_pause;
    public static int media;
    public static int newtestment_media;
    public static int forwardaudio;
    public static int New_forwardaudio;
    public static int backwardaudio;
    public static int forwardcheck;
    public static int New_forwardcheck;
    public static int backwardcheck;
    public static int newtestment_clickpos;
    public static int old_play_slide_up;
    public static int FirstAdapter;
    public static int Audio_count;
    public static int old_Ad;
    public static int new_Ad;
    public static int sql_old_Ad;
    public static int Image_check_position;
}
