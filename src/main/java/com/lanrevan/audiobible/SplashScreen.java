/*
 * Shows the splash layout for about two seconds, then chooses the next screen from the "not"
 * preferences. A first run writes "Mainnumber" = "1" and opens MainPage. Later runs go to
 * MainAudio once MainPage has stored "Mainnumber_sub" = "2".
 */
package com.lanrevan.audiobible;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashScreen extends Activity {

    String number="1";

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // The wait runs off the main thread so the splash layout can draw. The finally block makes
        // the navigation happen even if sleep is interrupted.
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally{
                    Constant.notification_pref = getSharedPreferences("not", MODE_PRIVATE);
                    String value=Constant.notification_pref.getString("Mainnumber", null);
                    // A missing "Mainnumber" marks the first launch, which always goes to
                    // MainPage.
                    if (value==null){
                        Constant.set_notification_permission=Constant.notification_pref.edit();
                        String mainclass="1";
                        Constant.set_notification_permission.putString("Mainnumber",mainclass);
                        Constant.set_notification_permission.commit();
                        Intent intent = new Intent(SplashScreen.this,MainPage.class);
                        startActivity(intent);

                    }

                    else {
                        String mainclass = Constant.notification_pref.getString("Mainnumber", "");
                        // Only a stored "Mainnumber" of "1" leads anywhere. Any other value starts
                        // no activity.
                        if (number.equals(mainclass)) {
                            String subclass = Constant.notification_pref.getString("Mainnumber_sub", "");
                            if (subclass.equals("2")) {
                                Intent intent = new Intent(SplashScreen.this, MainAudio.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SplashScreen.this, MainPage.class);
                                startActivity(intent);
                            }
                        }
                    }



                }
            }

        };
        timerThread.start();

    }


    /**
     * Finishing on pause removes the splash from the back stack once the next screen covers it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

}
