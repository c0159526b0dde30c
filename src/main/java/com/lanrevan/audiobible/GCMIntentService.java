/*
 * Receives push messages through the GCM library and, when the user allows push and the language
 * fits, posts a verse notification with an expanded image layout and a share button. onMessage
 * checks the "push" preferences and calls generateNotification. That method copies the message
 * extras into instance fields and picks a branch by comparing the saved app language with the
 * message's language. It then splits the verse from its reference, downloads the image through
 * getbitmap, caches it as a PNG for a FileProvider share intent, and hands the result to
 * setNotification. State is shared through the static Constant fields (preferences, editor,
 * counter vals) and through instance fields that keep values between messages; onRegistered stores
 * the registration id and ANDROID_ID.
 */
package com.lanrevan.audiobible;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gcm.GCMBaseIntentService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Silences deprecation warnings for older APIs used below, such as the single-argument
 * Html.fromHtml and the bigContentView field of Notification.
 */
@SuppressWarnings("deprecation")
public class GCMIntentService extends GCMBaseIntentService {
    /**
     * Assigned by onMessage and the other callbacks; setNotification builds its notification from
     * this field, so it has to be set before generateNotification runs, which onMessage does
     * first.
     */
    private Context context;
    private NotificationManager mManager;
    private String TAG = "GCMServices";
    /**
     * Ten numeric strings indexed by the shared counter Constant.vals; the chosen one is parsed
     * and added to the message length to form the notification id. For example, a 40-character
     * message with vals at 3 uses "41" and gets id 81, so messages of equal length still differ
     * while the counter moves.
     */
    private String[] share = { "1","21","3","41","5","61","7","81","9","11"};

    /**
     * send_testament carries the localized category name handed to ImagePushBefore; only the
     * non-English branch assigns it, so in the English branch it holds whatever an earlier message
     * left.
     */
    String devicetoken,send_testament;
    /**
     * The message fields below are overwritten only when the incoming extras carry the matching
     * key, so a key missing from one message leaves the value from an earlier message handled by
     * this service instance.
     */
    private String tinyUrl = null;
    private String message = null;
    private String title = null;
    private String newsid = null;
    private String img_url= null;

    private String icons = null;
    private String sound = "noti";
    private int icon;
    /**
     * Starts empty and has to hold an integer by the time generateNotification parses it; only the
     * value 1 leads to a posted notification.
     */
    private String type="";
    private String chapter=null;
    private String count=null;
    private String image=null;
    private String category=null;
    private String testamenttext=null;
    private String testament=null;
    /**
     * language is the lowercase key sent in the message, such as "tamil"; getLanguage is its
     * display form from the languages map, such as "Tamil", which is the form the saved preference
     * and the category tables use.
     */
    private String language=null;
    private String getLanguage=null;
    /**
     * Object that Receive and Play Push Notification
     */
    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    /**
     * Logs the error id and defers to the base class, whose boolean answer tells the GCM library
     * whether to retry.
     */
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        this.context = context;
        if (errorId != null) {
            Log.i(TAG, "onRecoverableError" + errorId);
        }
        return super.onRecoverableError(context, errorId);
    }

    /**
     * Method called on error
     */
    @Override
    protected void onError(Context context, String errorId) {
        // Only logs; nothing is retried, stored or shown to the user.
        if (errorId != null) {
            Log.i(TAG, "onError" + errorId);
        }
    }

    /**
     * Method called on Receiving a new message
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
        this.context = context;
        // The preference and editor fields in Constant are static and shared with the rest of the
        // app, so this repoints them at the "push" file, replacing whatever file another part of
        // the app last loaded into them.
        Constant.notification_pref = getSharedPreferences("push", MODE_PRIVATE);
        Constant.set_notification_permission = Constant.notification_pref.edit();
        if (Constant.notification_pref != null) {
            Constant.notification_pref = getSharedPreferences("push", MODE_PRIVATE);
            Constant.set_notification_permission = Constant.notification_pref.edit();
            // The "push_all" flag defaults to true, so notifications appear until the user stores
            // false; with it off the message is dropped with no other effect.
            if (Constant.notification_pref.getBoolean("push_all", true)) {
                generateNotification(context,intent);
            }
        }else{
            generateNotification(context,intent);
        }
    }

    /**
     * Method called on device registered
     **/
    @Override
    protected void onRegistered(Context context, String registrationId) {
        this.context = context;
        String regId = registrationId;
        if (regId != null) {
            Log.i(TAG, "Device registered: regId = " + registrationId);
        }
        Log.i(TAG, "Device registered: regId = " + registrationId);
        // Saves the registration id under "register_id"; commit writes synchronously, so the value
        // is on disk before the device id is read and stored.
        Constant.notification_pref = getSharedPreferences("push", MODE_PRIVATE);
        Constant.set_notification_permission = Constant.notification_pref.edit();
        Log.d("registrationId", registrationId);
        Constant.set_notification_permission.putString("register_id",registrationId);
        Constant.set_notification_permission.commit();

        // ANDROID_ID comes from the secure settings and is stored beside a second copy of the
        // registration id under the "tamil_new_" keys, both written by one commit.
        String device_id = android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        Log.d("device_id", String.valueOf(device_id));
        Constant.notification_pref = getSharedPreferences("push", MODE_PRIVATE);
        Constant.set_notification_permission = Constant.notification_pref.edit();
        Constant.set_notification_permission.putString("tamil_new_device_id",device_id );
        Constant.set_notification_permission.putString("tamil_new_register_id",registrationId);
        Constant.set_notification_permission.commit();
        Log.d("tamil_new_register_id", registrationId);

    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        // Only logs; the ids stored by onRegistered stay in the "push" preferences.
        this.context = context;
        String regId = registrationId;
        if (regId != null) {
            Log.i(TAG, "onUnregistered" + registrationId);
        }
    }

    /**
     * Copies the message extras into fields, chooses a branch by language, and for type 1 builds
     * the expanded layout plus the open and share PendingIntents before posting through
     * setNotification. Any other type, or a saved language that is neither English nor the
     * message's language, posts nothing.
     */
    private void generateNotification(Context context, Intent intent) {
        // Advances the shared counter before any id is computed; on reaching share.length (10) it
        // wraps to 0, so it cycles through indexes 1 to 9 and then 0. For example, vals 9 becomes
        // 10 and is reset to 0, selecting "1".
        Constant.vals++;
        if(share.length==Constant.vals){
            Constant.vals=0;
        }

        // Each key is copied only when present: "title" goes to testamenttext and "verses" to
        // message, while the field named title is set later to the app name.
        if (intent.getExtras().containsKey("newsid")) {
            newsid = intent.getExtras().getString("newsid");
        }
        if (intent.getExtras().containsKey("category")) {
            category = intent.getExtras().getString("category");
        }
        if (intent.getExtras().containsKey("type")) {
            type = intent.getExtras().getString("type");
        }
        if (intent.getExtras().containsKey("title")) {
            testamenttext = intent.getExtras().getString("title");
        }
        if (intent.getExtras().containsKey("chapter")) {
            chapter = intent.getExtras().getString("chapter");
        }
        if (intent.getExtras().containsKey("count")) {
            count = intent.getExtras().getString("count");
        }
        if (intent.getExtras().containsKey("image")) {
            image = intent.getExtras().getString("image");
        }
        if (intent.getExtras().containsKey("verses")) {
            message = intent.getExtras().getString("verses");
        }
        if (intent.getExtras().containsKey("testament")) {
            testament = intent.getExtras().getString("testament");
        }
        if (intent.getExtras().containsKey("language")) {
            language = intent.getExtras().getString("language");
        }
        // Maps the lowercase language key sent in the message to the display name used by the
        // saved setting and the category tables; the map is rebuilt on every message.
        HashMap<String, String> languages = new HashMap<>();
        languages.put("english","English");
        languages.put("tamil","Tamil");
        languages.put("hindi","Hindi");
        languages.put("spanish", "Spanish");
        languages.put("french","French");

        languages.put("telugu", "Telugu");
        languages.put("portuguese", "Portuguese");
        languages.put("malayalam","Malayalam");
        languages.put("russian","Russian");

        languages.put("czech", "Czech");
        languages.put("polish", "Polish");
        languages.put("german", "German");
        languages.put("italian","Italian");
        languages.put("serbian", "Serbian");

        languages.put("romanian","Romanian");
        languages.put("bulgarian", "Bulgarian");
        languages.put("greek", "Greek");
        languages.put("latin", "Latin");
        languages.put("swedish", "Swedish");

        // An unknown or absent language key gives null, which then equals no saved language in the
        // branch test below.
        getLanguage=languages.get(language);
        // Reads the user's chosen display language from the "language1" file, again repointing the
        // shared Constant preference field; the value is compared directly, so a language has to
        // be saved there before messages arrive.
        Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);

        String getSavedLanguage = Constant.notification_pref.getString("language", null);
        // Users whose saved language is English get every message, whatever its language, and the
        // verse is split on a period before a newline; other users get only messages whose
        // language maps to their saved name, and the verse is split on "*".
        if(getSavedLanguage.equals("English"))
        {
            // A message without a "verses" key (and none kept from an earlier message) falls back
            // to the app name, as in the other languages' branch below.
            if (message == null) { // if json contains empty message we show
                // application name as notification message
                message = context.getString(R.string.app_name);
            }
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
            String formattedDate = df.format(c.getTime());

            mManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            // Every notification uses the app name as its title; the message's own "title" extra
            // went to testamenttext instead.
            title = context.getString(R.string.app_name);
            PendingIntent intentshare = null;
            PendingIntent intents = null;
            Bundle bundle = new Bundle();
            // The type extra has to hold an integer; only 1 produces a notification, since no
            // branch exists for other values.
            int type1 = Integer.parseInt(type);
            if (type1 == 1) { // show notification with large image

                icon = R.mipmap.ic_launcher;

                Intent intent1 = new Intent(context, ImagePushBefore.class);

                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Because setFlags replaces all earlier flags, opening the notification starts
                // ImagePushBefore as the root of a new task, clearing any task already there.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // newsid and type go in both through the bundle and as single extras. The activity
                // receives the message before its quote marks become newlines, since that
                // replacement happens further down.
                bundle.putString("newsid", newsid);
                bundle.putString("type", type);
                bundle.putString("image_url", img_url);
                intent1.putExtras(bundle);
                intent1.putExtra("newsid", newsid);
                intent1.putExtra("message", message);
                intent1.putExtra("testamenttext", testamenttext);
                intent1.putExtra("category", category);
                intent1.putExtra("count", count);
                intent1.putExtra("image", image);
                intent1.putExtra("send_testament", send_testament);
                intent1.putExtra("language", language);

                // The request code is the notification's id (the rule of setNotification), so each
                // notification shown keeps its own extras; one posted under the same id replaces
                // the one shown, and FLAG_UPDATE_CURRENT gives it its own extras too.
                int notificationId = message.length()+Integer.valueOf(share[Constant.vals]);
                intents = PendingIntent.getActivity(context,
                        notificationId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                // The expanded layout is filled below with the verse, the reference, the category,
                // the image and the share button.
                final RemoteViews expandedView = new RemoteViews(context.getPackageName(),R.layout.imagepush);

                try {

                    BitmapFactory.decodeStream((InputStream) new URL(image).getContent());

                } catch (IOException e) {
                    e.printStackTrace();

                }message=message.replaceAll("\"", "\n");
                // The quote marks have already been turned into newlines. This regex matches any
                // single character followed by a newline, so the character before the break,
                // usually the period, is removed. For example, "Love is patient.\"John" splits
                // into "Love is patient" and "John". A message without a break (such as the app
                // name) has no reference, and Second stays empty.
                String[] separated = message.split(".\n");

                // separated[0] is the verse text; String.split drops trailing empty strings, so a
                // message that ends right after its break still yields only the verse.
                String first=separated[0];
                String Second=separated.length>1?separated[1]:"";


                Log.e("text", first);
                Log.d("scnd", Second);


                // The image is downloaded synchronously through getbitmap; no image key, a non-200
                // reply, a decoding failure or any exception leaves bitmapp null and leads to the
                // text-only share below.
                Bitmap bitmapp=null;
                if(image!=null)
                {
                    try {
                        URL url = new URL(image);
                        bitmapp = getbitmap(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
                if(bitmapp!=null) {
                    try {
                        // The bitmap is written to cache/images/image<notification id>.png, so
                        // each notification shown shares its own image. A failed write is only
                        // logged, and the URI below is still built for that path.
                        File cachePath = new File(context.getCacheDir(), "images");
                        // mkdirs creates the images folder on first use and does nothing once it
                        // exists.
                        cachePath.mkdirs();
                        FileOutputStream stream = new FileOutputStream(cachePath + "/image" + notificationId + ".png");
                        bitmapp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    // The file is named again exactly as it was written, so the content URI points
                    // at the PNG just saved.
                    File imagePath = new File(context.getCacheDir(), "images");
                    File newFile = new File(imagePath, "image" + notificationId + ".png");
                    // getUriForFile works only when this authority names a FileProvider declared
                    // for the app whose paths cover the cache images folder; otherwise it throws
                    // IllegalArgumentException.
                    Uri contentUri = FileProvider.getUriForFile(context, "com.lanrevan.audiobible.fileprovider", newFile);

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Grants the receiving app read access to the content URI, so the cached PNG
                    // can be shared without being world-readable.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                    String url = "https://play.google.com/store/apps/details?id=com.lanrevan.audiobible&hl=en";
                    String mailBody ="<br><br>";
                    // Html.fromHtml turns the <b> and <br> markup into a Spanned, and
                    // concatenating with "" keeps only its plain text, so the bold is lost and
                    // each <br> becomes a line break. For example, Second "John 3:16" and first
                    // "For God so loved" give the reference, a blank line, then the verse.
                    String demo1 = ""
                            + Html.fromHtml("<b>" + Second + "</b>" + "<br><br>"
                            + first + mailBody);

                    String finallo = ""
                            + Html.fromHtml("<b>Audio Bible:</b>" + "<br><br>"
                            + url  + "<br><br>");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Audio Bible");
                    // The share text is the reference and verse, followed by the app heading and
                    // the store link.
                    String abody = demo1 + finallo;

                    shareIntent.putExtra(Intent.EXTRA_TEXT,abody);
                    // Each share button's request code is its notification's id, so older
                    // notifications keep sharing their own text.
                    intentshare = PendingIntent.getActivity(getBaseContext(), notificationId, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // The downloaded bitmap appears only in the expanded layout; the collapsed
                    // notification uses the launcher icon.
                    expandedView.setImageViewBitmap(R.id.view_image, bitmapp);

                }
                else{
                    // Without a bitmap the share is plain text with the same body, so no URI
                    // permission is granted.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");

                    String url = "https://play.google.com/store/apps/details?id=com.lanrevan.audiobible&hl=en";
                    String mailBody ="<br><br>";
                    String demo1 = ""
                            + Html.fromHtml("<b>" + Second + "</b>" + "<br><br>"
                            + first + mailBody);

                    String finallo = ""
                            + Html.fromHtml("<b>Audio Bible :</b>" + "<br><br>"
                            + url + "<br><br>");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Audio Bible");
                    String abody = demo1 + finallo;

                    shareIntent.putExtra(Intent.EXTRA_TEXT,abody);
                    intentshare = PendingIntent.getActivity(getBaseContext(), notificationId, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                }


                expandedView.setTextViewText(R.id.view_text,first);
                // The reference is wrapped in square brackets, so an empty Second shows as "[]".
                expandedView.setTextViewText(R.id.view_genis,"["+Second+"]");
                // The header shows the raw category extra, such as "Old", not a localized name.
                expandedView.setTextViewText(R.id.chapter_title,category);
                expandedView.setOnClickPendingIntent(R.id.share_btn, intentshare);

                // This local Bitmap hides the int icon field; it becomes the large icon of the
                // collapsed notification.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                // setNotification recomputes the id from message and Constant.vals. It equals
                // notificationId above because replacing each quote with one newline keeps the
                // message length, and vals does not change in between.
                setNotification(intents, mManager, expandedView, icon, message, title);
            }

        }else if(getSavedLanguage.equals(getLanguage)){
                if (message == null) {
                    message = context.getString(R.string.app_name);
                }
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
                String formattedDate = df.format(c.getTime());

                mManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                title = context.getString(R.string.app_name);
                PendingIntent intentshare = null;
                PendingIntent intents = null;
                Bundle bundle = new Bundle();
                int type1 = Integer.parseInt(type);
                if (type1 == 1) { // show notification with large image

                    icon = R.mipmap.ic_launcher;

                    Intent intent1 = new Intent(context, ImagePushBefore.class);

                    intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    bundle.putString("newsid", newsid);
                    bundle.putString("type", type);
                    bundle.putString("image_url", img_url);
                    intent1.putExtras(bundle);
                    intent1.putExtra("newsid", newsid);
                    // As in the English branch, the activity gets the message before its quote
                    // marks are replaced.
                    intent1.putExtra("message", message);
                    intent1.putExtra("testamenttext", testamenttext);
                    intent1.putExtra("category", category);
                    intent1.putExtra("count", count);
                    intent1.putExtra("image", image);
                    intent1.putExtra("language", language);


                    final RemoteViews expandedView = new RemoteViews(context.getPackageName(),
                            R.layout.imagepush);

                    try {

                        BitmapFactory.decodeStream((InputStream) new URL(image).getContent());

                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    message=message.replaceAll("\"", "\n");
                    // In this branch the verse text and the reference are separated by a literal
                    // "*". A message with no "*" has no reference, and Second stays empty.
                    String[] separated = message.split("\\*");
                    // Only the first two pieces are used, so text after a second "*" reaches
                    // neither the layout nor the share body.
                    String first=separated[0];
                    String Second=separated.length>1?separated[1]:"";


                    Log.e("text", first);
                    Log.d("scnd", Second);
                    // category has to be present, from this message or an earlier one. Each
                    // category in this chain builds a table from display language to localized
                    // category name and sets send_testament from it; a category outside the chain
                    // leaves send_testament as an earlier message left it.
                    if(category.equals("Old")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Old Testament");
                        testnamnet_hm.put("Tamil","பழைய ஏற்பாடு");
                        testnamnet_hm.put("Hindi","पुराना वसीयतनामा");
                        testnamnet_hm.put("Spanish","Viejo Testamento");
                        testnamnet_hm.put("French","L'Ancien Testament");

                        testnamnet_hm.put("Telugu","పాత నిబంధన");
                        testnamnet_hm.put("Portuguese","Antigo Testamento");
                        testnamnet_hm.put("Malayalam","പഴയ നിയമം");
                        testnamnet_hm.put("Russian","Ветхий Завет");
                        testnamnet_hm.put("Czech","Starý zákon");
                        testnamnet_hm.put("Polish","Stary Testament");
                        testnamnet_hm.put("German","Altes Testament");
                        testnamnet_hm.put("Italian","Vecchio Testamento");
                        testnamnet_hm.put("Serbian","Стари завет");

                        testnamnet_hm.put("Romanian","Vechiul Testament");
                        testnamnet_hm.put("Bulgarian","Старият завет");
                        testnamnet_hm.put("Greek","Παλαιά Διαθήκη ");
                        testnamnet_hm.put("Latin","Vetus Testamentum");
                        testnamnet_hm.put("Swedish","Gamla testamentet");

                        // The lookup is keyed by display name, as in the languages map. Names
                        // missing from the table give null.
                        send_testament=testnamnet_hm.get(getLanguage);


                    }else  if(category.equals("New")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","New Testament");
                        testnamnet_hm.put("Tamil","புதிய ஏற்பாடு");
                        testnamnet_hm.put("Hindi","नए करार");
                        testnamnet_hm.put("Spanish","Nuevo Testamento");
                        testnamnet_hm.put("French","Nouveau Testament");

                        testnamnet_hm.put("Telugu","క్రొత్త నిబంధన");
                        testnamnet_hm.put("Portuguese","Novo Testamento ");
                        testnamnet_hm.put("Malayalam","പുതിയ നിയമം ");
                        testnamnet_hm.put("Russian","Новый Завет");
                        testnamnet_hm.put("Czech","Nový záko ");
                        testnamnet_hm.put("Polish","Nowy Testament");
                        testnamnet_hm.put("German","Neues Testament");
                        testnamnet_hm.put("Italian","Nuovo Testamento");
                        testnamnet_hm.put("Serbian","Нови завет");

                        testnamnet_hm.put("Romanian","Noul Testament");
                        testnamnet_hm.put("Bulgarian","Нов завет");
                        testnamnet_hm.put("Greek","Καινή Διαθήκη");
                        testnamnet_hm.put("Latin","New Testament");
                        testnamnet_hm.put("Swedish","Nya testamentet");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("Love")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Love");
                        testnamnet_hm.put("Tamil","அன்பு");
                        testnamnet_hm.put("Hindi","मोहब्बत");
                        testnamnet_hm.put("Spanish","amor");
                        testnamnet_hm.put("French","Amour");

                        testnamnet_hm.put("Telugu","లవ్");
                        testnamnet_hm.put("Portuguese"," Ame");
                        testnamnet_hm.put("Malayalam","സ്നേഹം");
                        testnamnet_hm.put("Russian","Люблю");
                        testnamnet_hm.put("Czech","Milovat");
                        testnamnet_hm.put("Polish","Miłość");
                        testnamnet_hm.put("German","Liebe");
                        testnamnet_hm.put("Italian","Amore");
                        testnamnet_hm.put("Serbian","Љубав");

                        testnamnet_hm.put("Romanian","Dragoste");
                        testnamnet_hm.put("Bulgarian","обичам");
                        testnamnet_hm.put("Greek","Αγάπη ");
                        testnamnet_hm.put("Latin","Amor");
                        testnamnet_hm.put("Swedish","Kärlek");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("Encouragement")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Encouragement");
                        testnamnet_hm.put("Tamil","ஊக்கம்");
                        testnamnet_hm.put("Hindi","प्रोत्साहन");
                        testnamnet_hm.put("Spanish","ánimo");
                        testnamnet_hm.put("French","encouragement");

                        testnamnet_hm.put("Telugu","ప్రోత్సాహంతో");
                        testnamnet_hm.put("Portuguese","encorajamento");
                        testnamnet_hm.put("Malayalam","\u0d2a\u0d4d\u0d30\u0d47\u0d3e\u0d24\u0d4d\u0d38\u0d3e\u0d39\u0d28\u0d02");
                        testnamnet_hm.put("Russian","поощрение");
                        testnamnet_hm.put("Czech","povzbuzení");
                        testnamnet_hm.put("Polish","zachęta");
                        testnamnet_hm.put("German","Förderung");
                        testnamnet_hm.put("Italian","incoraggiamento");
                        testnamnet_hm.put("Serbian","Охрабрење");

                        testnamnet_hm.put("Romanian","încurajare");
                        testnamnet_hm.put("Bulgarian","насърчаване");
                        testnamnet_hm.put("Greek"," ενθάρρυνση");
                        testnamnet_hm.put("Latin","solatium habeamus");
                        testnamnet_hm.put("Swedish","uppmuntran");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("Peace")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Peace");
                        testnamnet_hm.put("Tamil","சமாதானம்");
                        testnamnet_hm.put("Hindi","शांति");
                        testnamnet_hm.put("Spanish","Paz");
                        testnamnet_hm.put("French","Paix");

                        testnamnet_hm.put("Telugu","శాంతి");
                        testnamnet_hm.put("Portuguese","Paz");
                        testnamnet_hm.put("Malayalam","സമാധാനം");
                        testnamnet_hm.put("Russian","мир");
                        testnamnet_hm.put("Czech","Mír");
                        testnamnet_hm.put("Polish","Pokój");
                        testnamnet_hm.put("German","Frieden");
                        testnamnet_hm.put("Italian","Pace");
                        testnamnet_hm.put("Serbian","Мир");

                        testnamnet_hm.put("Romanian","Pace");
                        testnamnet_hm.put("Bulgarian","Мир");
                        testnamnet_hm.put("Greek","Ειρήνη");
                        testnamnet_hm.put("Latin","pacem");
                        testnamnet_hm.put("Swedish","Fred");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("Faith")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Faith");
                        testnamnet_hm.put("Tamil","நம்பிக்கை");
                        testnamnet_hm.put("Hindi","आस्था");
                        testnamnet_hm.put("Spanish","Fe");
                        testnamnet_hm.put("French","Foi");

                        testnamnet_hm.put("Telugu","ఫెయిత్");
                        testnamnet_hm.put("Portuguese","Fé");
                        testnamnet_hm.put("Malayalam","വിശ്വാസം");
                        testnamnet_hm.put("Russian","Вера");
                        testnamnet_hm.put("Czech","Víra");
                        testnamnet_hm.put("Polish","Wiara");
                        testnamnet_hm.put("German","Glauben");
                        testnamnet_hm.put("Italian","Fede");
                        testnamnet_hm.put("Serbian","Вера");

                        testnamnet_hm.put("Romanian","Credin\u0163\u0103");
                        testnamnet_hm.put("Bulgarian","вяра");
                        testnamnet_hm.put("Greek","Πίστη");
                        testnamnet_hm.put("Latin","Fidem");
                        testnamnet_hm.put("Swedish","Tro");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("Hope")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Hope");
                        testnamnet_hm.put("Tamil","நம்புகிறேன்");
                        testnamnet_hm.put("Hindi","आशा");
                        testnamnet_hm.put("Spanish","Esperanza");
                        testnamnet_hm.put("French","Espérer");

                        testnamnet_hm.put("Telugu","ఆశిస్తున్నాము");
                        testnamnet_hm.put("Portuguese","Esperança");
                        testnamnet_hm.put("Malayalam","\u0d39\u0d47\u0d3e\u0d2a\u0d4d\u0d2a\u0d4d");
                        testnamnet_hm.put("Russian","надежда");
                        testnamnet_hm.put("Czech","Naděje");
                        testnamnet_hm.put("Polish","Nadzieja");
                        testnamnet_hm.put("German","Hoffnung");
                        testnamnet_hm.put("Italian","Speranza");
                        testnamnet_hm.put("Serbian","Надати се");

                        testnamnet_hm.put("Romanian","Speran\u0163\u0103");
                        testnamnet_hm.put("Bulgarian","надявам се");
                        testnamnet_hm.put("Greek","Ελπίδα");
                        testnamnet_hm.put("Latin","spero");
                        testnamnet_hm.put("Swedish","Hoppas");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("Joy")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Joy");
                        testnamnet_hm.put("Tamil","மகிழ்ச்சி");
                        testnamnet_hm.put("Hindi","हर्ष");
                        testnamnet_hm.put("Spanish","Alegría");
                        testnamnet_hm.put("French","Joie");

                        testnamnet_hm.put("Telugu","జాయ్");
                        testnamnet_hm.put("Portuguese","Alegria");
                        testnamnet_hm.put("Malayalam","\u0d38\u0d28\u0d4d\u0d24\u0d47\u0d3e\u0d37\u0d02");
                        testnamnet_hm.put("Russian","Радость");
                        testnamnet_hm.put("Czech","Radost");
                        testnamnet_hm.put("Polish","Radość");
                        testnamnet_hm.put("German","Freude");
                        testnamnet_hm.put("Italian","Gioia");
                        testnamnet_hm.put("Serbian","Јои");

                        testnamnet_hm.put("Romanian","Bucurie");
                        testnamnet_hm.put("Bulgarian","радост");
                        testnamnet_hm.put("Greek","Χαρά");
                        testnamnet_hm.put("Latin","gaudium");
                        testnamnet_hm.put("Swedish","Glädje");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("Healing")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Healing");
                        testnamnet_hm.put("Tamil","சிகிச்சைமுறை");
                        testnamnet_hm.put("Hindi","चिकित्सा");
                        testnamnet_hm.put("Spanish","curación");
                        testnamnet_hm.put("French","guérison");

                        testnamnet_hm.put("Telugu","\u0c35\u0c46\u0c56\u0c26\u0c4d\u0c2f\u0c02");
                        testnamnet_hm.put("Portuguese","cura");
                        testnamnet_hm.put("Malayalam","\u0d38\u0d46\u0d57\u0d16\u0d4d\u0d2f\u0d2e\u0d3e\u0d15\u0d4d\u0d15\u0d7d");
                        testnamnet_hm.put("Russian","исцеление");
                        testnamnet_hm.put("Czech","léčení");
                        testnamnet_hm.put("Polish","gojenie");
                        testnamnet_hm.put("German","Heilung");
                        testnamnet_hm.put("Italian","guarigione");
                        testnamnet_hm.put("Serbian","Лечење");

                        testnamnet_hm.put("Romanian","cicatrizare");
                        testnamnet_hm.put("Bulgarian","лечебен");
                        testnamnet_hm.put("Greek","φαρμακευτικός");
                        testnamnet_hm.put("Latin","sanitatem");
                        testnamnet_hm.put("Swedish","läkning");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("God")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","God");
                        testnamnet_hm.put("Tamil","தேவன்");
                        testnamnet_hm.put("Hindi","परमेश्वर");
                        testnamnet_hm.put("Spanish","Dios");
                        testnamnet_hm.put("French","Dieu");

                        testnamnet_hm.put("Telugu", "దేవుడు");
                        testnamnet_hm.put("Portuguese","Deus");
                        testnamnet_hm.put("Malayalam","ദൈവം");
                        testnamnet_hm.put("Russian","Бог");
                        testnamnet_hm.put("Czech","Bůh");
                        testnamnet_hm.put("Polish","Bóg");
                        testnamnet_hm.put("German","Gott");
                        testnamnet_hm.put("Italian","Dio");
                        testnamnet_hm.put("Serbian","Бог");

                        testnamnet_hm.put("Romanian","dumnezeu");
                        testnamnet_hm.put("Bulgarian","Бог");
                        testnamnet_hm.put("Greek","θεός");
                        testnamnet_hm.put("Latin","Deus");
                        testnamnet_hm.put("Swedish","Gud");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("Jesus")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Jesus");
                        testnamnet_hm.put("Tamil","இயேசு");
                        testnamnet_hm.put("Hindi","यीशु");
                        testnamnet_hm.put("Spanish","Jesús");
                        testnamnet_hm.put("French","Jésus");

                        testnamnet_hm.put("Telugu", "యేసు");
                        testnamnet_hm.put("Portuguese","Jesus");
                        testnamnet_hm.put("Malayalam","യേശു");
                        testnamnet_hm.put("Russian","Иисус");
                        testnamnet_hm.put("Czech","Ježíš");
                        testnamnet_hm.put("Polish","Jezus");
                        testnamnet_hm.put("German","Jesus");
                        testnamnet_hm.put("Italian","Gesù");
                        testnamnet_hm.put("Serbian","Јесус");

                        testnamnet_hm.put("Romanian","Iisus");
                        testnamnet_hm.put("Bulgarian","Исус");
                        testnamnet_hm.put("Greek","Ιησούς");
                        testnamnet_hm.put("Latin","jesus");
                        testnamnet_hm.put("Swedish","Jesus");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("Heaven")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Heaven");
                        testnamnet_hm.put("Tamil","\u0b9a\u0bc6\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bae\u0bcd");
                        testnamnet_hm.put("Hindi","स्वर्ग");
                        testnamnet_hm.put("Spanish","cielo");
                        testnamnet_hm.put("French","paradis");

                        testnamnet_hm.put("Telugu", "స్వర్గం");
                        testnamnet_hm.put("Portuguese","céu");
                        testnamnet_hm.put("Malayalam","ആകാശം");
                        testnamnet_hm.put("Russian","небо");
                        testnamnet_hm.put("Czech","nebe");
                        testnamnet_hm.put("Polish","niebo");
                        testnamnet_hm.put("German","Himmel");
                        testnamnet_hm.put("Italian","Paradiso");
                        testnamnet_hm.put("Serbian","Рај");

                        testnamnet_hm.put("Romanian","cer");
                        testnamnet_hm.put("Bulgarian","рай");
                        testnamnet_hm.put("Greek","παράδεισος");
                        testnamnet_hm.put("Latin","coelum");
                        testnamnet_hm.put("Swedish","himmel");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("Heart")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Heart");
                        testnamnet_hm.put("Tamil","இதயம்");
                        testnamnet_hm.put("Hindi","दिल");
                        testnamnet_hm.put("Spanish","corazón");
                        testnamnet_hm.put("French","cœur");

                        testnamnet_hm.put("Telugu", "గుండె");
                        testnamnet_hm.put("Portuguese","coração");
                        testnamnet_hm.put("Malayalam","ഹൃദയം");
                        testnamnet_hm.put("Russian","сердце");
                        testnamnet_hm.put("Czech","srdce");
                        testnamnet_hm.put("Polish","serce");
                        testnamnet_hm.put("German","Herz");
                        testnamnet_hm.put("Italian","cuore");
                        testnamnet_hm.put("Serbian","Срце");

                        testnamnet_hm.put("Romanian","inimă");
                        testnamnet_hm.put("Bulgarian","сърце");
                        testnamnet_hm.put("Greek","καρδιά");
                        testnamnet_hm.put("Latin","cor meum");
                        testnamnet_hm.put("Swedish","hjärta");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("Spirit")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Spirit");
                        testnamnet_hm.put("Tamil","ஆவி");
                        testnamnet_hm.put("Hindi","आत्मा");
                        testnamnet_hm.put("Spanish","espíritu");
                        testnamnet_hm.put("French","esprit");

                        testnamnet_hm.put("Telugu", "ఆత్మ");
                        testnamnet_hm.put("Portuguese","espírito");
                        testnamnet_hm.put("Malayalam","ആത്മാവ്");
                        testnamnet_hm.put("Russian","дух");
                        testnamnet_hm.put("Czech","duch");
                        testnamnet_hm.put("Polish","duch");
                        testnamnet_hm.put("German","Geist");
                        testnamnet_hm.put("Italian","spirito");
                        testnamnet_hm.put("Serbian","дух");

                        testnamnet_hm.put("Romanian","spirit");
                        testnamnet_hm.put("Bulgarian","дух");
                        testnamnet_hm.put("Greek","πνεύμα");
                        testnamnet_hm.put("Latin","spiritus");
                        testnamnet_hm.put("Swedish","anda");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }else  if(category.equals("Fear")){
                        HashMap<String, String> testnamnet_hm = new HashMap<String, String>();
                        testnamnet_hm.put("English","Fear");
                        testnamnet_hm.put("Tamil","பயம்");
                        testnamnet_hm.put("Hindi","डर");
                        testnamnet_hm.put("Spanish","miedo");
                        testnamnet_hm.put("French","peur");

                        testnamnet_hm.put("Telugu", "భయం");
                        testnamnet_hm.put("Portuguese","medo");
                        testnamnet_hm.put("Malayalam","പേടി");
                        testnamnet_hm.put("Russian","страх");
                        testnamnet_hm.put("Czech","strach");
                        testnamnet_hm.put("Polish","strach");
                        testnamnet_hm.put("German","Angst");
                        testnamnet_hm.put("Italian","paura");
                        testnamnet_hm.put("Serbian","бојати се");

                        testnamnet_hm.put("Romanian","frică");
                        testnamnet_hm.put("Bulgarian","страх");
                        testnamnet_hm.put("Greek","φόβος");
                        testnamnet_hm.put("Latin","timor");
                        testnamnet_hm.put("Swedish","rädsla");

                        send_testament=testnamnet_hm.get(getLanguage);
                    }
                    // send_testament is written once the category lookup above has assigned it,
                    // and the request code is the notification's id, as in the English branch.
                    intent1.putExtra("send_testament", send_testament);
                    // Same id formula as the English branch and setNotification; message has
                    // already had its quotes replaced, which keeps its length, so setNotification
                    // arrives at the same value.
                    int notificationId = message.length()+Integer.valueOf(share[Constant.vals]);
                    intents = PendingIntent.getActivity(context,
                            notificationId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                    Bitmap bitmapp=null;
                    if(image!=null)
                    {
                        try {
                            URL url = new URL(image);
                            bitmapp = getbitmap(url);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                    if(bitmapp!=null) {
                        try {
                            // FileOutputStream replaces any earlier image with the same id, which
                            // recurs when two messages share a length and a counter slot.
                            File cachePath = new File(context.getCacheDir(), "images");
                            cachePath.mkdirs();
                            FileOutputStream stream = new FileOutputStream(cachePath + "/image" + notificationId + ".png");
                            bitmapp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                        File imagePath = new File(context.getCacheDir(), "images");
                        File newFile = new File(imagePath, "image" + notificationId + ".png");
                        Uri contentUri = FileProvider.getUriForFile(context, "com.lanrevan.audiobible.fileprovider", newFile);

                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                        String url = "https://play.google.com/store/apps/details?id=com.lanrevan.audiobible&hl=en";
                        String mailBody ="<br><br>";
                        String demo1 = ""
                                + Html.fromHtml("<b>" + Second + "</b>" + "<br><br>"
                                + first + mailBody);

                        String finallo = ""
                                + Html.fromHtml("<b>Audio Bible:</b>" + "<br><br>"
                                + url  + "<br><br>");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Audio Bible");
                        String abody = demo1 + finallo;

                        shareIntent.putExtra(Intent.EXTRA_TEXT,abody);
                        intentshare = PendingIntent.getActivity(getBaseContext(), notificationId, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        expandedView.setImageViewBitmap(R.id.view_image, bitmapp);

                    }
                    else{
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");

                        String url = "https://play.google.com/store/apps/details?id=com.lanrevan.audiobible&hl=en";
                        String mailBody ="<br><br>";
                        String demo1 = ""
                                + Html.fromHtml("<b>" + Second + "</b>" + "<br><br>"
                                + first + mailBody);

                        String finallo = ""
                                + Html.fromHtml("<b>Audio Bible :</b>" + "<br><br>"
                                + url + "<br><br>");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Audio Bible");
                        String abody = demo1 + finallo;

                        shareIntent.putExtra(Intent.EXTRA_TEXT,abody);
                        intentshare = PendingIntent.getActivity(getBaseContext(), notificationId, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    }





                    expandedView.setTextViewText(R.id.view_text,first);
                    expandedView.setTextViewText(R.id.view_genis,"["+Second+"]");
                    // As in the English branch, the header shows the raw category; the localized
                    // name in send_testament reaches only ImagePushBefore through intent1.
                    expandedView.setTextViewText(R.id.chapter_title,category);
                    expandedView.setOnClickPendingIntent(R.id.share_btn, intentshare);

                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                    setNotification(intents, mManager, expandedView, icon, message, title);
                }



            }

    }


    /**
     * Builds the collapsed notification with the app name as title and the verse as text, attaches
     * the expanded layout and posts it. It builds from the context field, so a callback has to set
     * that field first.
     */
    private void setNotification(PendingIntent intents, NotificationManager mManager,final  RemoteViews expandedView, Bitmap icon, String message,String title){
        Notification n  = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.push_logo)

                .setAutoCancel(true)
                .setTicker(message)
                .setLargeIcon(icon)
                .setContentIntent(intents)
                .setContentTitle(title).setContentText(message)
                .build();

        // bigContentView replaces the expanded view the builder would produce, so the custom image
        // layout shows when the notification is expanded.
        n.bigContentView=expandedView;
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The explicit sound plays the system's default notification tone; defaults then adds
        // vibration only, so DEFAULT_SOUND does not take over the sound.
        n.sound = alarmSound;

        n.defaults = Notification.DEFAULT_VIBRATE;
        // Assigning flags replaces any flags the builder set, leaving only auto-cancel, so tapping
        // the notification dismisses it.
        n.flags= Notification.FLAG_AUTO_CANCEL;

        // Example: a 57-character message with Constant.vals at 3 gives 57 + 41 = 98. A later
        // message with the same length and counter slot gets the same id and replaces this
        // notification, as described for the PendingIntents.
        int notificationId = message.length()+Integer.valueOf(share[Constant.vals]);
        mManager.notify(notificationId, n);
    }
    private void setNotification1(PendingIntent intents, NotificationManager mManager,final  RemoteViews expandedView, Bitmap icon, String message,String title){
        Notification n  = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.push_logo)

                .setAutoCancel(true)
                .setTicker(message)
                .setLargeIcon(icon)
                .setContentIntent(intents)
                .setContentTitle(title).setContentText(message)
                .build();

        n.bigContentView=expandedView;
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        n.sound = alarmSound;

        n.defaults = Notification.DEFAULT_VIBRATE;
        n.flags= Notification.FLAG_AUTO_CANCEL;

        int notificationId = message.length()+Integer.valueOf(share[Constant.vals]);
        mManager.notify(notificationId, n);
    }
    /**
     * Downloads and decodes an image over HttpURLConnection, blocking the calling thread until the
     * transfer ends. getResponseCode sends the request, and only a 200 reply is read; any other
     * code, any exception, or an out-of-memory error while decoding returns null.
     */
    private Bitmap getbitmap(URL url) {
        Bitmap bm = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (conn.getResponseCode() == 200) {
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);
                try {
                    // A large image that runs out of memory while decoding is caught here, leaving
                    // bm null, so the caller falls back to the text-only share.
                    bm = BitmapFactory.decodeStream(bis);
                } catch (OutOfMemoryError e) {
                }
                // The streams are closed only on the 200 path, after decoding; bm is returned
                // whether or not decoding produced a bitmap.
                bis.close();
                is.close();

            }
        } catch (Exception e) {
        }

        return bm;
    }

}
