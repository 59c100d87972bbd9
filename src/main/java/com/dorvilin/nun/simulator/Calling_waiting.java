/*
 * Shows the incoming-call screen for one of six callers chosen by the "calling_hero" extra (0 to
 * 5, default 0) and loops a ring tone until the user acts. Accepting starts Calling_accept with
 * the same index under "accept_hero"; refusing or back closes the screen. The ring player in
 * call_song is released by whichever of refuse, back or onDestroy runs first, and each of them
 * sets the field to null.
 */
package com.dorvilin.nun.simulator;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Calling_waiting extends AppCompatActivity {
    ImageView accept_call,refuse_call,hero;
    TextView heroName,HeroNum;
    /**
     * Caller index; a value outside 0 to 5 matches no branch, leaving the layout's own picture and
     * text, and accepting then starts no call screen.
     */
    int call;
    MediaPlayer call_song;
    Intent mIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waiting_call);

        hero = (ImageView)findViewById(R.id.img_hero_1);
        heroName = (TextView)findViewById(R.id.name_hero_1);
        HeroNum = (TextView)findViewById(R.id.num_hero_1);
        call = getIntent().getIntExtra("calling_hero",0);
        if (call == 0){
            hero.setBackgroundResource(R.drawable.hero1);
            heroName.setText(getString(R.string.hero_name1));
            HeroNum.setText(getString(R.string.hero_number1));

        }
        else if (call ==1){
            hero.setBackgroundResource(R.drawable.hero2);
            heroName.setText(getString(R.string.hero_name2));
            HeroNum.setText(getString(R.string.hero_number2));

        }
        else if (call==2){
            hero.setBackgroundResource(R.drawable.hero3);
            heroName.setText(getString(R.string.hero_name3));
            HeroNum.setText(getString(R.string.hero_number3));

        }
        else if (call==3){
            hero.setBackgroundResource(R.drawable.hero4);
            heroName.setText(getString(R.string.hero_name4));
            HeroNum.setText(getString(R.string.hero_number4));

        }
        else if (call==4){
            hero.setBackgroundResource(R.drawable.hero5);
            heroName.setText(getString(R.string.hero_name5));
            HeroNum.setText(getString(R.string.hero_number5));

        }
        else if (call==5){
            hero.setBackgroundResource(R.drawable.hero6);
            heroName.setText(getString(R.string.hero_name6));
            HeroNum.setText(getString(R.string.hero_number6));

        }

        // The ring starts after the caller views are filled and keeps looping through the
        // completion listener in playRing.
        playRing();

        accept_call = (ImageView)findViewById(R.id.accept_button);
        accept_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the shown index on; for example call 4 sends accept_hero 4, which
                // Calling_accept maps to hero5.
                if (call==0){
                    AcceptingCall(0);
                }
                else if (call ==1){
                    AcceptingCall(1);
                }
                else if (call==2){
                    AcceptingCall(2);
                }
                else if (call==3){
                    AcceptingCall(3);
                }
                else if (call==4){
                    AcceptingCall(4);
                }
                else if (call==5){
                    AcceptingCall(5);
                }
                // Runs after AcceptingCall has already started the call screen and finished this
                // one; here the ring is stopped and released.
                onBackPressed();
            }
        });
        refuse_call = (ImageView)findViewById(R.id.denied_button);
        refuse_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(getApplicationContext(),"Call denied ",Toast.LENGTH_SHORT).show();
                // Releases the ring and clears the field before finishing, so onDestroy finds null
                // and does nothing.
                call_song.stop();
                call_song.release();
                call_song = null;
                finish();
            }
        });
    }

    /**
     * Starts the in-call screen with the index and finishes this one, so going back from the call
     * does not return here.
     */
    public void AcceptingCall(int hero){

        mIntent = new Intent(getApplicationContext(),Calling_accept.class);
        mIntent.putExtra("accept_hero",hero);
        startActivity(mIntent);
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        call_song.stop();
        call_song.release();
        call_song= null;
    }

    /**
     * Releases the ring when the screen goes without accept, refuse or back, as on rotation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call_song != null) {
            call_song.release();
            call_song = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The listener releases the finished player and restarts the ring with a new one, giving a
     * continuous loop; prepare on a created player throws and the catch ignores it.
     */
    public void playRing(){
        call_song =   MediaPlayer.create(getBaseContext(), R.raw.ring);

        call_song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                playRing();

            }
        });
        try {
            call_song.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        call_song.start();
    }
}
