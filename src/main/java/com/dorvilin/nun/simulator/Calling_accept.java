/*
 * Shows the in-call screen for one of six simulated callers, chosen by the "accept_hero" int extra
 * (0 to 5), with the caller's picture, name and number, a looping voice clip and a running call
 * timer. The voice player lives in hero_song, a field shared by the six playVoice methods, the
 * button handlers, onBackPressed and onDestroy; whichever of the last two runs first releases it
 * and sets it to null. An interstitial ad starts loading in onCreate and is shown on end call only
 * if its load has finished by then. Ending the call opens the chat screen for the same index
 * before this screen closes.
 */
package com.dorvilin.nun.simulator;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

public class Calling_accept extends AppCompatActivity {
    /**
     * Current voice player, replaced each time a clip finishes and the loop creates a new one, so
     * code must read the field rather than keep its own reference.
     */
    MediaPlayer hero_song;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Log tag is MainActivity's simple name, so this screen's ad log lines appear under that tag.
     */
    private final String TAG = MainActivity.class.getSimpleName();
    TextView nam_hero2,num_hero2;
    /**
     * Caller index from the intent, 0 when the extra is absent; a value outside 0 to 5 matches no
     * branch in onCreate, so no picture, text or voice is set.
     */
    int accept;
    ImageView img_hero,finish_call,add_call,send_app,vibr,mute;
    Vibrator vibrate;
    /**
     * Store page prefix; the share text appends getPackageName() to it to form this app's listing
     * address.
     */
    String LinkPlay = "https://play.google.com/store/apps/details?id=";
    Chronometer second_cal;
    Intent mIntent;

    /**
     * Creates the interstitial with the ad unit id from resources and starts an asynchronous load;
     * the listener only logs events. It must run before showInters, which reads interstitialAd.
     */
    public void loadInters() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getString(R.string.intersAd));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Shows the ad only when its load has completed; while it is still loading, or after it
     * failed, this does nothing.
     */
    public void showInters() {
        if(interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_call);
        // Starting the load here gives it the length of the call to complete before showInters
        // checks it.
        loadInters();


        img_hero = (ImageView)findViewById(R.id.img_hero_2);
        nam_hero2 = (TextView)findViewById(R.id.name_hero_2);
        num_hero2 = (TextView)findViewById(R.id.num_hero_2);
        // Each branch below fills the three views and starts that caller's voice; for example
        // accept 2 picks hero3, hero_name3, hero_number3 and playVoice_hero3, one above the index.
        accept = getIntent().getIntExtra("accept_hero",0);

        if (accept==0){
            img_hero.setBackgroundResource(R.drawable.hero1);
            nam_hero2.setText(getString(R.string.hero_name1));
            num_hero2.setText(getString(R.string.hero_number1));
            playVoice_hero1();

        }
        else if (accept ==1){
            img_hero.setBackgroundResource(R.drawable.hero2);
            nam_hero2.setText(getString(R.string.hero_name2));
            num_hero2.setText(getString(R.string.hero_number2));
            playVoice_hero2();

        }
        else if (accept==2){
            img_hero.setBackgroundResource(R.drawable.hero3);
            nam_hero2.setText(getString(R.string.hero_name3));
            num_hero2.setText(getString(R.string.hero_number3));
            playVoice_hero3();

        }
        else if (accept==3){
            img_hero.setBackgroundResource(R.drawable.hero4);
            nam_hero2.setText(getString(R.string.hero_name4));
            num_hero2.setText(getString(R.string.hero_number4));
            playVoice_hero4();

        }
        else if (accept==4){
            img_hero.setBackgroundResource(R.drawable.hero5);
            nam_hero2.setText(getString(R.string.hero_name5));
            num_hero2.setText(getString(R.string.hero_number5));
            playVoice_hero5();

        }
        else if (accept==5){
            img_hero.setBackgroundResource(R.drawable.hero6);
            nam_hero2.setText(getString(R.string.hero_name6));
            num_hero2.setText(getString(R.string.hero_number6));
            playVoice_hero6();

        }

        add_call = (ImageView)findViewById(R.id.add_call);
        send_app = (ImageView)findViewById(R.id.send_app);
        vibr = (ImageView)findViewById(R.id.add_vib);
        mute = (ImageView)findViewById(R.id.muet);

        second_cal = (Chronometer)findViewById(R.id.second_cal);
        // Timer counts from the moment the screen is built; only the end-call and add-call
        // handlers stop it.
        second_cal.start();

        finish_call = (ImageView)findViewById(R.id.finish_call);
        finish_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Hands the same index to the chat screen, so caller 3 here opens chat with
                    // chat_hero 3; the ad is shown after the chat activity has been started.
                    if (accept==0){
                        OpenChat(0);
                        showInters();
                    }
                    else if (accept ==1){
                        OpenChat(1);
                        showInters();
                    }
                    else if (accept==2){
                        OpenChat(2);
                        showInters();
                    }
                    else if (accept==3){
                        OpenChat(3);
                        showInters();
                    }
                    else if (accept==4){
                        OpenChat(4);
                        showInters();
                    }
                    else if (accept==5){
                        OpenChat(5);
                        showInters();
                    }

                // onBackPressed finishes this screen and stops, releases and clears the voice, so
                // the timer is stopped last, after the player is gone.
                Toast.makeText(getApplicationContext(),"Call Finish",Toast.LENGTH_SHORT).show();
                onBackPressed();
                second_cal.stop();

            }
        });
        add_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the clip without releasing it; the player is released through
                // onBackPressed or when the screen is destroyed.
                hero_song.stop();
                startActivity(new Intent(getApplicationContext(),Contact_hero.class));
                Toast.makeText(getApplicationContext(),"Call Finish",Toast.LENGTH_SHORT).show();
                second_cal.stop();
            }
        });

        // Stops the current clip only; the player stays in hero_song until onBackPressed or
        // onDestroy releases it.
        mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hero_song.stop();
                Toast.makeText(getApplicationContext(),"Call Mute",Toast.LENGTH_SHORT).show();

            }
        });

        // Shows a message only; no vibration is started.
        vibr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"Vibrate Not Work",Toast.LENGTH_SHORT).show();
            }
        });

        send_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a plain-text share intent holding the app name and the store prefix
                // followed by the package name.
                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_SEND);

                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)+" ** Install from this link : "+LinkPlay + getPackageName());
                intent.setType("text/plain");
                // Checked first so startActivity runs only when some app accepts ACTION_SEND with
                // text/plain; otherwise a toast is shown instead.
                if (isAvailable(intent)) {
                    startActivity(intent);
                }
                else {
                    Toast.makeText(Calling_accept.this,
                            "There is no app availalbe for this task",
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

    }

    /**
     * Starts ChatBoot with the caller index under "chat_hero"; mIntent is overwritten on each
     * call.
     */
    public void OpenChat(int hero){

        mIntent = new Intent(getApplicationContext(),ChatBoot.class);
        mIntent.putExtra("chat_hero",hero);
        startActivity(mIntent);

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        hero_song.stop();
        hero_song.release();
        hero_song= null;
    }
    /**
     * Releases the voice when the screen goes without the end call or back, as on rotation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hero_song != null) {
            hero_song.release();
            hero_song = null;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates the player for the first caller's clip and starts it. MediaPlayer.create returns a
     * player that is already prepared, so prepare throws an IllegalStateException that the catch
     * prints and ignores before start runs.
     */
    public void playVoice_hero1(){

        hero_song = MediaPlayer.create(getBaseContext(), R.raw.hero_voice);
        try {
            hero_song.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        hero_song.start();
        // On completion the finished player is released and a new one is created for the same
        // clip, so the voice loops.
        hero_song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                playVoice_hero1();
            }
        });
    }
    /**
     * Same steps as playVoice_hero1 with the second caller's clip; its completion listener calls
     * this method again, so this clip loops.
     */
    public void playVoice_hero2(){

        hero_song = MediaPlayer.create(getBaseContext(), R.raw.hero_voice2);
        try {
            hero_song.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        hero_song.start();
        hero_song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                playVoice_hero2();
            }
        });
    }
    /**
     * Same loop as playVoice_hero1, using the third caller's clip.
     */
    public void playVoice_hero3(){

        hero_song = MediaPlayer.create(getBaseContext(), R.raw.hero_voice3);
        try {
            hero_song.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        hero_song.start();
        hero_song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                playVoice_hero3();
            }
        });
    }
    /**
     * Same loop as playVoice_hero1, using the fourth caller's clip.
     */
    public void playVoice_hero4(){

        hero_song = MediaPlayer.create(getBaseContext(), R.raw.hero_voice4);
        try {
            hero_song.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        hero_song.start();
        hero_song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                playVoice_hero4();
            }
        });
    }
    /**
     * Same loop as playVoice_hero1, using the fifth caller's clip.
     */
    public void playVoice_hero5(){

        hero_song = MediaPlayer.create(getBaseContext(), R.raw.hero_voice5);
        try {
            hero_song.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        hero_song.start();
        hero_song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                playVoice_hero5();
            }
        });
    }
    /**
     * Same loop as playVoice_hero1, using the sixth caller's clip.
     */
    public void playVoice_hero6(){

        hero_song = MediaPlayer.create(getBaseContext(), R.raw.hero_voice6);
        try {
            hero_song.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        hero_song.start();
        hero_song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                playVoice_hero6();
            }
        });
    }
    /**
     * Asks the package manager for activities that accept the intent in the default category;
     * returns true when at least one is found and false for an empty list.
     */
    public boolean isAvailable(Intent intent) {
        final PackageManager mgr = getPackageManager();
        List<ResolveInfo> list = mgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
