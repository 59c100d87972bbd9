/*
 * Lists six callers as image buttons and routes each tap to the incoming-call screen with an index
 * 0 to 5. The first caller is called at once; callers two to six first get a non-cancelable dialog
 * showing that caller's picture, name and number, whose call button starts the call. The dialog
 * and its views live in shared fields that each showUnlockDialog method reassigns before
 * setDialogButtons reads them, so that order must be kept.
 */
package com.dorvilin.nun.simulator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Contact_hero extends AppCompatActivity implements View.OnClickListener {
    /**
     * Six call buttons that all use this activity as click listener, plus the back button.
     */
    ImageView call_1,call_2,call_3,call_4,call_5,call_6,mBack;
    Intent mIntent;

    /**
     * Most recent dialog; the listeners set in setDialogButtons read this field when clicked, so
     * they dismiss whichever dialog was built last.
     */
    AlertDialog mDialog;
    /**
     * Views found inside the current dialog's layout; overwritten each time a dialog is built.
     */
    ImageView installCall,close_pop,Img_hero_call;
    TextView name_ads,number_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heros_contact_scrol);

        initCallButtons();
        mBack = (ImageView) findViewById(R.id.back_to_home);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Finds the six buttons and registers this activity for each; onClick tells them apart by view
     * id.
     */
    public void initCallButtons() {
        call_1 = (ImageView) findViewById(R.id.call_1);
        call_1.setOnClickListener(this);
        call_2 = (ImageView) findViewById(R.id.call_2);
        call_2.setOnClickListener(this);
        call_3 = (ImageView) findViewById(R.id.call_3);
        call_3.setOnClickListener(this);
        call_4 = (ImageView) findViewById(R.id.call_4);
        call_4.setOnClickListener(this);
        call_5 = (ImageView) findViewById(R.id.call_5);
        call_5.setOnClickListener(this);
        call_6 = (ImageView) findViewById(R.id.call_6);
        call_6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Button ids map to indexes one lower, e.g. call_4 leads to showUnlockDialog_4 and then
        // index 3; only call_1 skips the dialog, and an unlisted id does nothing.
        switch (v.getId()) {
            case R.id.call_1:
                startCalling(0);
                break;
            case R.id.call_2:
                showUnlockDialog_2();
                break;
            case R.id.call_3:
                showUnlockDialog_3();
                break;
            case R.id.call_4:
                showUnlockDialog_4();
                break;
            case R.id.call_5:
                showUnlockDialog_5();
                break;
            case R.id.call_6:
                showUnlockDialog_6();
                break;
        }
    }
    /**
     * Starts Calling_waiting with the index under "calling_hero"; this screen stays open beneath
     * it.
     */
    public void startCalling(int hero){

        mIntent = new Intent(getApplicationContext(),Calling_waiting.class);
        mIntent.putExtra("calling_hero",hero);
        startActivity(mIntent);
    }

    /**
     * close_unlocked dismisses the dialog; installCall dismisses it and calls the caller it shows.
     */
    public void setDialogButtons(final int hero) {
        // Must run after close_pop and installCall are set from the new dialog's view, or the
        // listeners would attach to an earlier dialog's buttons.
        close_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // hero is final so the click uses the index passed in, e.g. 1 from showUnlockDialog_2.
        installCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                startCalling(hero);
            }
        });
    }

    /**
     * Shows the unlock dialog for the second caller. It cannot be dismissed by back or an outside
     * tap, only by its own buttons.
     */
    public void showUnlockDialog_2() {
        // Uses the app's dialog style and the shared dialog layout, inflated with no parent
        // because the builder attaches it through setView.
        AlertDialog.Builder mAlert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        // Get the layout inflater
        View view = getLayoutInflater().inflate(R.layout.dialog, null);
        mAlert.setView(view)
                .setCancelable(false);
        // Keeps a reference in mDialog; each call replaces the previous reference.
        mDialog = mAlert.create();
        // The view lookups come after show but use the inflated view directly, which already holds
        // the child views.
        mDialog.show();

        Img_hero_call = view.findViewById(R.id.img_ads);
        installCall = view.findViewById(R.id.installCall);
        close_pop = view.findViewById(R.id.close_unlocked);
        name_ads = view.findViewById(R.id.name_ads);
        number_phone = view.findViewById(R.id.number_phone);

        Img_hero_call.setBackgroundResource(R.drawable.hero2);
        // Prefixes the caller's name with fixed text; the number comes straight from resources.
        name_ads.setText("Unlocked Call "+getString(R.string.hero_name2));
        number_phone.setText(getString(R.string.hero_number2));
        // Index 1 is the second caller, matching hero2 here and in the Calling_waiting mapping.
        setDialogButtons(1);

    }


    /**
     * Same as showUnlockDialog_2, for caller index 2.
     */
    public void showUnlockDialog_3() {
        AlertDialog.Builder mAlert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        // Get the layout inflater
        View view = getLayoutInflater().inflate(R.layout.dialog, null);
        mAlert.setView(view)
                .setCancelable(false);
        mDialog = mAlert.create();
        mDialog.show();

        Img_hero_call = view.findViewById(R.id.img_ads);
        installCall = view.findViewById(R.id.installCall);
        close_pop = view.findViewById(R.id.close_unlocked);
        name_ads = view.findViewById(R.id.name_ads);
        number_phone = view.findViewById(R.id.number_phone);

        Img_hero_call.setBackgroundResource(R.drawable.hero3);
        name_ads.setText("Unlocked Call "+getString(R.string.hero_name3));
        number_phone.setText(getString(R.string.hero_number3));
        // Index 2 pairs with the hero3 resources, one below the resource number as in the other
        // dialogs.
        setDialogButtons(2);

    }

    /**
     * Same as showUnlockDialog_2, for caller index 3.
     */
    public void showUnlockDialog_4() {
        AlertDialog.Builder mAlert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        // Get the layout inflater
        View view = getLayoutInflater().inflate(R.layout.dialog, null);
        mAlert.setView(view)
                .setCancelable(false);
        mDialog = mAlert.create();
        mDialog.show();

        Img_hero_call = view.findViewById(R.id.img_ads);
        installCall = view.findViewById(R.id.installCall);
        close_pop = view.findViewById(R.id.close_unlocked);
        name_ads = view.findViewById(R.id.name_ads);
        number_phone = view.findViewById(R.id.number_phone);

        Img_hero_call.setBackgroundResource(R.drawable.hero4);
        name_ads.setText("Unlocked Call "+getString(R.string.hero_name4));
        number_phone.setText(getString(R.string.hero_number4));
        // Index 3 pairs with the hero4 resources.
        setDialogButtons(3);
    }
    /**
     * Same as showUnlockDialog_2, for caller index 4.
     */
    public void showUnlockDialog_5() {
        AlertDialog.Builder mAlert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        // Get the layout inflater
        View view = getLayoutInflater().inflate(R.layout.dialog, null);
        mAlert.setView(view)
                .setCancelable(false);
        mDialog = mAlert.create();
        mDialog.show();

        Img_hero_call = view.findViewById(R.id.img_ads);
        installCall = view.findViewById(R.id.installCall);
        close_pop = view.findViewById(R.id.close_unlocked);
        name_ads = view.findViewById(R.id.name_ads);
        number_phone = view.findViewById(R.id.number_phone);

        Img_hero_call.setBackgroundResource(R.drawable.hero5);
        name_ads.setText("Unlocked Call "+getString(R.string.hero_name5));
        number_phone.setText(getString(R.string.hero_number5));
        // Index 4 pairs with the hero5 resources.
        setDialogButtons(4);

    }
    /**
     * Same as showUnlockDialog_2, for caller index 5.
     */
    public void showUnlockDialog_6() {
        AlertDialog.Builder mAlert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        // Get the layout inflater
        View view = getLayoutInflater().inflate(R.layout.dialog, null);
        mAlert.setView(view)
                .setCancelable(false);
        mDialog = mAlert.create();
        mDialog.show();

        Img_hero_call = view.findViewById(R.id.img_ads);
        installCall = view.findViewById(R.id.installCall);
        close_pop = view.findViewById(R.id.close_unlocked);
        name_ads = view.findViewById(R.id.name_ads);
        number_phone = view.findViewById(R.id.number_phone);

        Img_hero_call.setBackgroundResource(R.drawable.hero6);
        name_ads.setText("Unlocked Call "+getString(R.string.hero_name6));
        number_phone.setText(getString(R.string.hero_number6));
        // Index 5, the last caller, pairs with the hero6 resources.
        setDialogButtons(5);

    }

}
