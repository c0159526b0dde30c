/*
 * Shows a spinner and fetches page 1 of the pushed category's image verses on a worker thread.
 * Back on the UI thread, it hands them to PushImageBible through Constant.ImagePush. The extras
 * newsid, category and language are read once in onCreate and forwarded unchanged. The activity
 * finishes whether or not loading worked.
 */
package com.lanrevan.audiobible;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Opened from a push notification: loads the pushed category's image verses into
 * Constant.ImagePush, then opens PushImageBible at the pushed verse and finishes.
 */
public class ImagePushBefore extends AppCompatActivity {

    ProgressDialog progress;
    /**
     * If category is null, building the URL throws inside the try. The catch then leaves the list
     * empty and the error toast shows.
     */
    String newsid, category, language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        newsid = intent.getStringExtra("newsid");
        category = intent.getStringExtra("category");
        language = intent.getStringExtra("language");

        progress = new ProgressDialog(ImagePushBefore.this, R.style.MyTheme);
        progress.setMessage("");
        progress.setIndeterminate(true);
        progress.setCancelable(false);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loader1_progress));
        progress.show();

        new Thread(new Runnable() {
            public void run() {
                // Only the worker fills this list. It stays empty on any failure, and showVerses
                // treats that as an error.
                final ArrayList<HashMap<String, String>> verses = new ArrayList<>();
                try {
                    // The category is lower-cased with a fixed locale so the query does not change
                    // with the device language; for example "Faith" becomes "faith".
                    String url = "http://api.example/bible_api/v1/bible/" + language
                            + "/imageversus?category=" + category.toLowerCase(Locale.ENGLISH) + "&page=1";
                    // Expects {"response":{"Details":[{id, image, verse}, ...]}}. A missing key
                    // throws JSONException and ends the loop, but the entries added before it are
                    // kept.
                    JSONObject response = new JSONObject(new WebClient().doGetReq(url)).getJSONObject("response");
                    JSONArray details = response.getJSONArray("Details");
                    for (int j = 0; j < details.length(); j++) {
                        JSONObject item = details.getJSONObject(j);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("id", item.getString("id"));
                        map.put("image", item.getString("image"));
                        map.put("verse", item.getString("verse"));
                        verses.add(map);
                    }
                } catch (Exception e) {
                    Log.e("ImagePushBefore", "loading image verses failed", e);
                }
                // Dismissing the dialog and starting the next activity must happen on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        showVerses(verses);
                    }
                });
            }
        }).start();
    }

    private void showVerses(ArrayList<HashMap<String, String>> verses) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // Constant.ImagePush is replaced only when something arrived, so a failed load leaves the
        // previous list as it was.
        if (verses.size() > 0) {
            Constant.ImagePush.clear();
            Constant.ImagePush.addAll(verses);
            Intent intent = new Intent(ImagePushBefore.this, PushImageBible.class);
            intent.putExtra("category", category);
            intent.putExtra("newsid", newsid);
            intent.putExtra("language", language);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "Unable to load the verses, please try again", Toast.LENGTH_SHORT).show();
        }
        // Runs in both branches, so this screen never stays on the back stack.
        finish();
    }
}
