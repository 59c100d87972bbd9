/*
 * Runs a scripted chat screen. Each message the user sends is shown as a sent row. A "typing"
 * status is then shown, and after a delay a canned reply appears as a received row; the reply is
 * picked by matching the whole text against fixed regex alternations. The Chat_hero index from the
 * starting intent selects the avatar, the name, the answer to the name question, and the hero
 * passed on to the call screen; only index 0 can open the video screen. A banner ad loads on
 * create, and an interstitial is shown on every third non-empty send if one has loaded. The about
 * dialog opens a link or an email composer only when some app can handle it.
 */
package com.dorvilin.nun.simulator;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * State is shared through fields rather than parameters. The send handler stores the text in
 * TextBox before ChatLearning reads it. sendMessage assigns mLinearLayout, which receiveMessage
 * later appends to.
 */
public class ChatBoot extends AppCompatActivity {
    /**
     * Replaced by a new instance on every loadInters call, including the reload after each
     * dismissal.
     */
    private InterstitialAd interstitialAd;
    //Ads Variabels :
    private com.facebook.ads.AdView adView;
    //\End Ads

    Intent mIntent;
    Button SendMsgButton;
    EditText MsgBox;
    AlertDialog mDialog;
    /**
     * Last non-empty text the user sent. It must be set before ChatLearning runs, since that
     * method takes no argument and matches against this field.
     */
    String TextBox;
    /**
     * Assigned in sendMessage and used by receiveMessage without a lookup of its own. This holds
     * because replies are only scheduled after a send has run.
     */
    public LinearLayout mLinearLayout;
    String currentTime, mSending;
    TableRow sender_msg_row;
    TextView sender_msg, send_time;
    ImageView Call_button, Call_video, about_us;
    ImageView img_chat;
    TextView name_hero_chat, online;
    /**
     * Read from the "chat_hero" extra, defaulting to 0. Values 0 to 5 select a hero. Any other
     * value leaves the layout's own avatar and name, gets no answer to the name question, and
     * makes the call and video buttons do nothing.
     */
    int Chat_hero;
    public ScrollView mScrollView;
    String msgChat = "10";
    /**
     * Milliseconds between showing the typing status and adding a reply for recognised input. The
     * help reply uses its own 2500.
     */
    int time_msg = 2000;
    /**
     * Each numbered pair works together. The plain pattern yields a reply from string resources,
     * and the _stick pattern yields a hard-coded hint asking the user to correct the word. An
     * alternative must equal the entire typed text, spaces included, to count.
     */
    String Learning_msg1 = "hello|hi|salut|he|helo|hola|Hello|Hi|Salut|He|Helo|Hola|allo";
    String Learning_msg1_stick = "hlo|ho|salu|h|hel|hol|Heo|Hii|Salu|Hii|Hel|Hol";
    /**
     * The trailing bar adds an empty alternative. It cannot be reached, because blank input is
     * filtered out before ChatLearning is called.
     */
    String Learning_msg2 = "How are you|how are you|How are you ?\\??|how are you ?\\??|how is life|are you|";
    String Learning_msg2_stick = "how are|how you|are?|you|how is|how|How";
    String Learning_msg3 = "What your name ?\\??|what your name ?\\??|what your name ?\\??|what your name|your name|name|what name|nam|Name|first name";
    String Learning_msg3_stick = "Nam|nme|waht name|yor name|how name|names|you name|What|what";
    String Learning_msg4 = "How old are you|how old are you|your old ?\\??|How old are you|how old are you|your old ?\\??|age|your age|old| how old";
    String Learning_msg4_stick = "hwo|Old|what your age|you age|agge|Agge|Ag";
    String Learning_msg5 = "nice|nice to meet you|Nice|very nice|Nice to meet you";
    String Learning_msg5_stick = "nic|meet|meet you|nice you|nicee|very nice|Nic";
    String Learning_msg6 = "Where are you from ?\\??|where are you from|where are you from|where are you from ?\\??|from|where are you|from you";
    String Learning_msg6_stick = "frome|whare are frome|from|you from|where|wher are you from|wher";
    String Learning_msg7 = "kind|food|what kind of food do you like|what kind|what you like|What kind|what you like";
    String Learning_msg7_stick = "like|fod|do you|you like|Food";
    String Learning_msg8 = "Tell me|tell me|joke|Joke|tell me joke|tell me a joke|Tell me a joke";
    String Learning_msg8_stick = "jok|tel me|me|jooke|jok|tell|Jok";
    String Learning_msg9 = "i love you|I love you|love|love you|big kiss|kiss|Kiss";
    String Learning_msg9_stick = "lov|lov me|i lov|lov you|i love|kis|Kis|fuck|fuck you";
    String Learning_msg10 = "do you like this application|application|star|rate|app|App|apps";
    String Learning_msg10_stick = "like|applications|chat|store|google|live|vidoe";
    String Learning_msg11 = "Im big fan|fan|big fan of you|big|im big fan|big fan|fans";
    String Learning_msg11_stick = "fan|Im fan|fanny|fu|f|bigg|beg";
    String Learning_msg12 = "cartoon|carton|what cartoon love you|love cartoon|love cartoon|what your favorite cartoon |What your favorite|favorite|favorit|your favorite|cartoons";
    String Learning_msg12_stick = "cartn|favort|favori|fav|car|Carton|Favorit";
    String Learning_msg13 = "i will call you|calling|calling you|you call|call me|talk|talk with me|my phone|phone|number|num|number phone|i call you";
    String Learning_msg13_stick = "call|vide chat|numb|chats|song|phon|cal me";
    String Learning_msg14 = "see you|goodby|by|by by|see you again|Goodby|By|ByBy|By By|good by";
    String Learning_msg14_stick = "good By|God by|by by by|Byy|good by";
    String Learning_msg15 = "happy|time|happy time|connect|no|desconnect|not found";
    String Learning_msg15_stick = "se|she|tim|hapy|conect|chating|shut of";


    /**
     * Creates an interstitial for the unit id in R.string.chatintersAd, attaches the listener and
     * starts loading. A load error is only logged and nothing retries, so later showInters calls
     * do nothing until another load succeeds.
     */
    public void loadInters() {
        interstitialAd = new InterstitialAd(this, getString(R.string.chatintersAd));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // A shown interstitial is not shown again, so a fresh one is loaded right away to
                // be ready for the next third send.
                loadInters();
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

        // Request an ad
        interstitialAd.loadAd();
    }
    /**
     * Shows the interstitial only when it has finished loading. Otherwise the ad turn passes
     * silently, and the counter has already been reset by the caller.
     */
    public void showInters(){
        // Show the ad
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    private final String TAG = MainActivity.class.getSimpleName();

    /**
     * Static, so the count is shared by every instance of this activity in the process and
     * survives the activity being recreated. It counts sends since the last ad turn.
     */
    static int AdsCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById below, since those lookups search this layout.
        setContentView(R.layout.chat_boot);


        // Started first so an ad has time to load before the third send.
        loadInters();
        //Ads Code :
        adView = new com.facebook.ads.AdView(this, getString(R.string.bannerAd), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        //\End Ads Code

        Chat_hero = getIntent().getIntExtra("chat_hero", 0);
        Call_button = (ImageView) findViewById(R.id.phoneImg);
        Call_video = (ImageView) findViewById(R.id.cameraImg);
        about_us = (ImageView) findViewById(R.id.infoImg);
        img_chat = (ImageView) findViewById(R.id.img_chat);
        name_hero_chat = (TextView) findViewById(R.id.hero_name_chat);
        online = (TextView) findViewById(R.id.onlineText);
        // Runs after Chat_hero is read and the avatar and name views are found, because it writes
        // to both.
        CheckNamesAndPic();

        MsgBox = (EditText) findViewById(R.id.MessageBox);
        SendMsgButton = (Button) findViewById(R.id.sendMessage);
        SendMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextBox = MsgBox.getText().toString();
                // Empty input does nothing: no row, no reply, and the counter is unchanged.
                if (!TextUtils.isEmpty(TextBox)) {
                    sendMessage(TextBox);
                    // Clearing is safe to do here because the text is already captured in TextBox,
                    // which is what ChatLearning matches.
                    MsgBox.setText(null);
                    ChatLearning();
                    // Trace: counter 0 becomes 1, then 2. On the third send it sees 2, resets to 0
                    // and tries the ad. So every third non-empty send is an ad turn.
                    if (AdsCounter<2){
                        AdsCounter++;
                    }else{
                        AdsCounter=0;
                        showInters();
                    }
                }
            }
        });
        Call_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallingButton();
            }
        });
        Call_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckVideoCalling();
                // Video taps advance the same counter but never show an ad. For example, with the
                // counter at 2 a video tap resets it to 0, and the next send only raises it to 1.
                if (AdsCounter<2){
                    AdsCounter++;
                }else{
                    AdsCounter=0;
                }
            }
        });
        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutApp();
            }
        });
    }

    /**
     * Builds one sent row: the message text at index 0 and the current time, in the default
     * locale's short format, at index 1. Inflating with a parent and false gives each view that
     * parent's layout params without attaching it, so addView controls the order. The row is
     * appended to msgContainer and the view scrolls to it.
     */
    public void sendMessage(String Sending){
        currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        mLinearLayout = (LinearLayout) findViewById(R.id.msgContainer);
        mSending = Sending;
        sender_msg_row = (TableRow) getLayoutInflater().inflate(R.layout.sender_msg_row, mLinearLayout, false);
        sender_msg = (TextView) getLayoutInflater().inflate(R.layout.sender_msg_txt, sender_msg_row, false);
        send_time= (TextView) getLayoutInflater().inflate(R.layout.sender_msg_time, sender_msg_row, false);
        sender_msg.setText(Sending);
        send_time.setText(currentTime);
        sender_msg_row.addView(sender_msg,0);
        sender_msg_row.addView(send_time,1);
        mLinearLayout.addView(sender_msg_row);
        scrollDown();


    }
    /**
     * Overwrites the status line under the hero's name. ChatLearning sets it to the typing text at
     * once and back to the online text when the reply lands.
     */
    public void isTyping(String istyping){
        online.setText(istyping);
    }


    public void ActiveChat(String a,String b,String c){
        if(a.compareTo(b)!=0){
            ((String) null).getBytes();
        }

    }
    /**
     * Maps indexes 0 to 5 onto hero1 to hero6 drawables and hero_name1 to hero_name6 strings.
     * Other values change nothing.
     */
    public void CheckNamesAndPic(){
        if (Chat_hero==0){
            img_chat.setBackgroundResource(R.drawable.hero1);
            name_hero_chat.setText(getString(R.string.hero_name1));
        }else if(Chat_hero==1){
            img_chat.setBackgroundResource(R.drawable.hero2);
            name_hero_chat.setText(getString(R.string.hero_name2));
        }else if (Chat_hero==2){
            img_chat.setBackgroundResource(R.drawable.hero3);
            name_hero_chat.setText(getString(R.string.hero_name3));
        }else if (Chat_hero==3){
            img_chat.setBackgroundResource(R.drawable.hero4);
            name_hero_chat.setText(getString(R.string.hero_name4));
        }else if(Chat_hero==4){
            img_chat.setBackgroundResource(R.drawable.hero5);
            name_hero_chat.setText(getString(R.string.hero_name5));
        }else if(Chat_hero==5){
            img_chat.setBackgroundResource(R.drawable.hero6);
            name_hero_chat.setText(getString(R.string.hero_name6));
        }
    }
    /**
     * Index 0 opens Video_waiting. Indexes 1 to 5 show a toast. Any other index does nothing.
     */
    public void CheckVideoCalling(){
        if (Chat_hero==0){
            mIntent = new Intent(getApplicationContext(), Video_waiting.class);
            startActivity(mIntent);
        }else if(Chat_hero==1){
            VideoNotAvailable();
        }else if(Chat_hero==2){
            VideoNotAvailable();
        }else if(Chat_hero==3){
            VideoNotAvailable();
        }else if(Chat_hero==4){
            VideoNotAvailable();
        }else if(Chat_hero==5){
            VideoNotAvailable();
        }
    }
    /**
     * Passes the same index through to CallHero for 0 to 5. Any other value starts no call.
     */
    public void CallingButton(){
        if (Chat_hero==0){
            CallHero(0);
        }else if(Chat_hero==1){
            CallHero(1);
        }else if(Chat_hero==2){
            CallHero(2);
        }else if(Chat_hero==3){
            CallHero(3);
        }else if(Chat_hero==4){
            CallHero(4);
        }else if(Chat_hero==5){
            CallHero(5);
        }
    }
    public void VideoNotAvailable(){
        TextToast("Video Not Available Now");
    }

    public void TextToast(String t){
        Toast.makeText(getApplicationContext(), t, Toast.LENGTH_SHORT).show();

    }


    /**
     * String.matches must match the whole text, so each pattern is an alternation of complete
     * phrases. "hello" matches, but "hello there" matches nothing and gets the help reply.
     * Matching is case sensitive, which is why both "hello" and "Hello" are listed. A listed
     * question may end in a space and a question mark, typed or not, as the help reply shows it.
     */
    public void ChatLearning(){
        // Patterns are tried in this fixed order, each plain pattern before its _stick partner,
        // and the first match wins. For example, "like" appears in both msg7_stick and
        // msg10_stick, but msg7_stick is checked first, so "like" gets the food hint.
        if (TextBox.matches(Learning_msg1)){
            isTyping(getString(R.string.typing));
            // The Handler is created on the UI thread during the click, so the delayed reply runs
            // on the main thread, where views can be changed. Each branch follows the same shape:
            // typing status now, then the reply and the online status after time_msg.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg1_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg1_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("plz correct your word ! like : Hello or Hi ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg2)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg2_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg2_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : how are you ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg3)){
            // The answer to the name question is the only one that depends on the hero. With an
            // index outside 0 to 5 nothing is posted, and the status keeps its current text.
            if (Chat_hero==0){
                isTyping(getString(R.string.typing));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        receiveMessage(getString(R.string.recive_msg3_text_hero1));
                        isTyping(getString(R.string.online));
                    }
                },time_msg);
            }else if (Chat_hero==1){
                isTyping(getString(R.string.typing));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        receiveMessage(getString(R.string.recive_msg3_text_hero2));
                        isTyping(getString(R.string.online));
                    }
                },time_msg);
            }else if (Chat_hero==2){
                isTyping(getString(R.string.typing));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        receiveMessage(getString(R.string.recive_msg3_text_hero3));
                        isTyping(getString(R.string.online));
                    }
                },time_msg);
            }else if (Chat_hero==3){
                isTyping(getString(R.string.typing));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        receiveMessage(getString(R.string.recive_msg3_text_hero4));
                        isTyping(getString(R.string.online));
                    }
                },time_msg);
            }else if (Chat_hero==4){
                isTyping(getString(R.string.typing));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        receiveMessage(getString(R.string.recive_msg3_text_hero5));
                        isTyping(getString(R.string.online));
                    }
                },time_msg);
            }else if (Chat_hero==5){
                isTyping(getString(R.string.typing));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        receiveMessage(getString(R.string.recive_msg3_text_hero6));
                        isTyping(getString(R.string.online));
                    }
                },time_msg);
            }
        }else  if (TextBox.matches(Learning_msg3_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : what your name ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg4)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg4_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg4_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("correct your word ! Like : how old are you ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg5)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg5_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg5_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("plz correct your word ! Like : nice to meet you ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg6)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg6_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg6_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("correct your word ! Like :where are you from ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg7)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg7_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg7_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like :what kind of food you like ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg8)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg8_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg8_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : tell me a joke ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg9)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg9_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg9_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : I love you ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg10)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg10_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg10_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("sorry, correct your word ! Like : Do you Like this Application ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg11)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg11_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg11_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("plz correct your word ! Like : Big fan of you ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg12)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg12_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg12_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : what your favorite cartoon ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg13)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The reply text gets a note appended, then the status returns to online at
                    // 2000 ms.
                    receiveMessage(getString(R.string.recive_msg13_text)+ " plz wait 2s..");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
            // Scheduled separately from the reply. The call screen opens 6000 ms after the send,
            // about 4 seconds after the reply, for whichever hero is current then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CallingButton();
                }
            },6000);
        }else  if (TextBox.matches(Learning_msg13_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("sorry, plz correct your word ! Like : call me ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg14)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg14_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg14_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : See you ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg15)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg15_text));
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else  if (TextBox.matches(Learning_msg15_stick)){
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("sorry, correct your word ! Like : Happy Time ");
                    isTyping(getString(R.string.online));
                }
            },time_msg);
        }else{
            isTyping(getString(R.string.typing));
            // Reached when no pattern matched, for instance "hello there". The help text is posted
            // after 2500 ms rather than time_msg.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(" if you want to ask me some question like :\n" +
                            " + hello\n" +
                            " + How are you ?\n" +
                            " + What your name ?\n" +
                            " + How old are you ?\n" +
                            " + Where are you from ?\n" +
                            " + What kind of food you like ?\n" +
                            " + Tell me a joke ?\n" +
                            " + Im a Big fan of you ?\n" +
                            " + What your favorite cartoon ?\n" +
                            " + call me\n" +
                            " ...");

                    isTyping(getString(R.string.online));
                }
            },2500);
        }

    }

    /**
     * Mirrors sendMessage using the receiver layouts. The local currentTime shadows the field, so
     * the sent-time field is left untouched. It appends to the mLinearLayout that sendMessage
     * found.
     */
    public void receiveMessage(String Text){
        String currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        TableRow receiver_msg_row = (TableRow) getLayoutInflater().inflate(R.layout.receiver_msg_row, mLinearLayout, false);
        TextView receiver_msg = (TextView) getLayoutInflater().inflate(R.layout.receiver_msg_txt, receiver_msg_row, false);
        TextView receive_time= (TextView) getLayoutInflater().inflate(R.layout.receiver_msg_time, receiver_msg_row, false);
        receiver_msg.setText(Text);
        receive_time.setText(currentTime);
        receiver_msg_row.addView(receiver_msg,0);
        receiver_msg_row.addView(receive_time,1);
        mLinearLayout.addView(receiver_msg_row);
        scrollDown();
    }
    /**
     * Opens Calling_waiting with the hero index in the "calling_hero" extra.
     */
    public void CallHero(int hero){
        mIntent = new Intent(getApplicationContext(), Calling_waiting.class);
        mIntent.putExtra("calling_hero", hero);
        startActivity(mIntent);
    }

    /**
     * Builds a new about dialog on each call and keeps the latest one in mDialog. The layout is
     * inflated with no parent because the dialog supplies the container. The two click handlers
     * are bound to views inside this dialog's own layout, looked up after show.
     */
    public void AboutApp(){
        AlertDialog.Builder mAlert = new AlertDialog.Builder(ChatBoot.this,R.style.MyAlertDialogStyle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.about_us,null);
        mAlert.setView(dialogView).setCancelable(true);
        mDialog = mAlert.create();
        mDialog.show();

        TextView text_view = dialogView.findViewById(R.id.about_privacy_poilicy);
        text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy)));
                // Checked first because startActivity throws ActivityNotFoundException when no app
                // handles the intent; a toast is shown instead.
                if(isAvailable(web))
                {
                    startActivity(web);
                }
                else
                {
                    TextToast("There is no app available for this task");
                }
            }
        });
        // The same variable is reused for the feedback view once the first listener is attached.
        text_view = dialogView.findViewById(R.id.feedback_email);
        text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");

                // EXTRA_EMAIL is read as a String array of recipients, hence the one-element
                // array.
                String to[] = {getString(R.string.Email)};
                email.putExtra(Intent.EXTRA_EMAIL, to);
                // the mail subject
                email.putExtra(Intent.EXTRA_SUBJECT, "subject");
                email.putExtra(Intent.EXTRA_TEXT, "mail body");

                if(isAvailable(email))
                {
                    // Wrapping the intent in a chooser makes the user pick a mail app each time.
                    // The chooser title is empty.
                    startActivity(Intent.createChooser(email, ""));
                }
                else
                {
                    TextToast("There is no app available for this task");
                }
            }
        });


    }
    /**
     * Returns true when at least one activity resolves the intent under MATCH_DEFAULT_ONLY. That
     * flag limits the results to activities that accept CATEGORY_DEFAULT, which an implicit
     * startActivity requires.
     */
    public boolean isAvailable(Intent intent){

        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
    /**
     * The scroll is posted 100 ms later rather than done at once. By then the row just added is
     * normally laid out, while an immediate fullScroll could stop above it.
     */
    public void scrollDown(){
        mScrollView = (ScrollView) findViewById(R.id.scrollV);
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        },100);

    }
}
