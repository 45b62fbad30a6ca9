/*
 * Runs the sign-up screen, where the user types a nickname and self-introduction, picks
 * prefecture, region, age and sex from spinners, and may choose a profile image. Spinner listeners
 * copy each choice into string fields, and choosing a prefecture posts a request whose reply fills
 * the region spinner. The register button runs validateInput and then a non-cancelable
 * confirmation dialog whose positive button calls submitRegistration. onProfileRegisterResponse
 * either saves the issued id and password and moves on to StartActivity, or reports failure and
 * re-enables the button.
 */
package com.bradelix.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bradelix.android.MyApplication;
import com.bradelix.android.R;
import com.bradelix.android.adapter.ColorSpinnerAdapter;
import com.bradelix.android.data.ImagePicker;
import com.bradelix.android.data.ServiceLocator;
import com.bradelix.android.dialog.AlertMessageDialog;
import com.bradelix.android.dialog.CustomDialogFragment;
import com.bradelix.android.fragment.TextFragment;
import com.bradelix.android.network.MultipartPostTask;
import com.bradelix.android.web.AppPrefs;

public class RegistActivity  extends baseActivity {

    private static final String TAG = RegistActivity.class.getSimpleName();

    private Spinner regionSpinner;
    private Spinner liveSpinner;
    private Spinner ageSpinner;
    private Spinner sexSpinner;
    private EditText nickInput;
    private EditText prInput;
    private Button registerButton;
    private Button loginButton;;
    private AdapterView.OnItemSelectedListener liveSelectedListener;

    /**
     * True while a prefecture other than the placeholder is selected; onRegionListResponse drops a
     * region reply that arrives after the user went back to position 0.
     */
    private Boolean regionLoaded = false;

    private ImageView profileImage;

    private CustomDialogFragment confirmDialog;
    /**
     * Receives the picked file URI in the request-code-1 branch of onActivityResult and is cleared
     * after one delivery.
     */
    private ValueCallback<Uri> filePathCallback;

    /**
     * These hold the current form values: the spinner listeners write sex, live, region and age,
     * validateInput reads nick and selfIntro from the text fields, and submitRegistration and the
     * confirmation dialog read all six.
     */
    private String nick ="";
    private String sex = "";
    private String live = "";
    private String region = "";
    private String age = "";
    private String selfIntro = "";

    private LinearLayout topLayout;
    private InputMethodManager inputMethodManager;

    private AlertMessageDialog exitDialog;

    /**
     * Re-reads both text fields, checks every required value and adds one line per problem, so a
     * single dialog lists them all. For example, an empty nickname plus an unpicked age gives a
     * two-line message. Returns true only when no check failed.
     */
    private boolean validateInput() {

        nick = AppPrefs.trimWhitespace(nickInput.getText().toString());
        selfIntro= AppPrefs.trimWhitespace(prInput.getText().toString());

        boolean retValue = true;
        String message = "";

        if (nick.length() == 0) {
            retValue = false;
            message += "お名前を入力してください\n";
        }


        // An empty self-introduction is not an error; a fixed greeting is sent instead and also
        // appears in the confirmation dialog.
        if(selfIntro.length() == 0){
          selfIntro = "よろしくお願いします";
        }

        // live holds the selected item even at position 0, so seeing the placeholder text here
        // means no prefecture was chosen.
        if (live.equals("お住まいの地域を選択") ) {
            message += "都道府県を選択してください\n";
            retValue = false;

        }

        // region is written only by the region spinner, which gets items after a prefecture is
        // chosen; empty means it never reported a selection.
        if (region.length() ==0 ) {
            message += "詳細地域を選択してください\n";
            retValue = false;
        }

        if (sex.equals("性別を選択") || sex.length()==0 ) {
            message += "性別を選択してください\n";
            retValue = false;
        }

        // The age listener sets age to empty at position 0, so the length test catches an unpicked
        // age.
        if (age.equals("年齢を選択") || age.length()==0) {
            message += "年齢を選択してください\n";
            retValue = false;
        }

        if (!retValue) {
            CustomDialogFragment dialog = CustomDialogFragment.newInstance();
            dialog.setTitleAndMessage("入力内容をご確認ください", message);
            dialog.show(getSupportFragmentManager(),"dialog_fragment");
        }

        registerButton.setEnabled(true);

        return retValue;
    }

    /**
     * Posts the validated fields to the "prof_register" URL; the reply arrives in
     * onProfileRegisterResponse. The fields must already be filled in by validateInput.
     */
    private void submitRegistration() {

        // The URL and the device id both come from prefs; the id is the advertising id that
        // SplashActivity stores under adid.
        MultipartPostTask postTask = new MultipartPostTask(ServiceLocator.getPrefs().getString("prof_register"),this);
        postTask.setCallback(this);
        postTask.onStatus("登録処理をしています...");

        postTask.addField("id", ServiceLocator.getPrefs().getString("adid"));
        postTask.addField("mode", "confirm");
        postTask.addField("site_code","jimofri");
        postTask.addField("nick", nick);
        postTask.addField("sex", sex);
        postTask.addField("age", age);
        postTask.addField("live", live);
        postTask.addField("region", region);
        postTask.addField("pr", selfIntro);

        // The profile image is attached only when onActivityResult has stored a URI in
        // MyApplication.cameraImageUri.
        Uri uri = MyApplication.cameraImageUri;
        if(uri !=null) postTask.addFile("profile",uri);

        postTask.execute();
    }

    /**
     * Requests the region list for the chosen prefecture; the reply arrives in
     * onRegionListResponse as comma-separated text.
     */
    private void loadRegions(String live) {
        MultipartPostTask postTask = new MultipartPostTask(ServiceLocator.getPrefs().getString("region_url"),this);
        postTask.setCallback(this);
        postTask.addField("live", live);
        postTask.execute();
    }


    @Override
    public void onRegionListResponse(byte[] data) {
        // new String decodes with the platform default charset. split with limit 0 drops trailing
        // empty strings, so the reply A,B, gives the two items A and B.
        String s = new String(data);
        String[] items  = s.split(",",0);
        ColorSpinnerAdapter colorSpinnerAdapter = new ColorSpinnerAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, items,
                new int[]{Color.RED, Color.BLUE, Color.YELLOW});
        // Skipped when the prefecture went back to its placeholder before this reply arrived.
        // Otherwise the new list replaces the old one, and performClick opens the dropdown so the
        // user picks a region at once.
        if(regionLoaded) {
            regionSpinner.setAdapter(colorSpinnerAdapter);
            regionSpinner.performClick();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 hands the picked file to filePathCallback. A cancel or a missing intent
        // gives null, and the callback is cleared so it is answered once.
        if(requestCode == 1) {
            if(filePathCallback==null) return;

            final Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            filePathCallback.onReceiveValue(result);

            filePathCallback = null;
        }
        // Request code 1000 is the profile image pick. Without a new URI, the one already in
        // MyApplication.cameraImageUri is shown again, so an earlier choice survives.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            if(data  != null) {
                Uri uri;
                if(data.getData() !=null) {
                    uri = data.getData();
                }else{
                    uri = MyApplication.cameraImageUri;
                }
                MyApplication.cameraImageUri =uri;
                profileImage.setImageURI(uri);
            }else{
                profileImage.setImageURI(MyApplication.cameraImageUri);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        topLayout = findViewById(R.id.registtop);

        registerButton=findViewById(R.id.regist_button);
        registerButton.setEnabled(true);

        loginButton=findViewById(R.id.login_button);
        loginButton.setEnabled(true);

        exitDialog = AlertMessageDialog.newInstance();
        // Confirming the exit dialog closes it and finishes this activity, discarding the entered
        // data.
        exitDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialog.dismiss();
                finish();
            }
        });

        nickInput = findViewById(R.id.nick);
        prInput = findViewById(R.id.pr);

        regionSpinner=  findViewById(R.id.region_spinner);
        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                region = (String) parent.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        liveSpinner=findViewById(R.id.live_spinner);
        liveSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Every selection, including the placeholder at position 0, is copied to live;
                // validateInput rejects the placeholder text.
                live = (String) parent.getSelectedItem();
                int position = parent.getSelectedItemPosition();
                // A real prefecture shows the region spinner and requests its regions. Position 0
                // hides it and sets regionLoaded false, so a late region reply is ignored.
                if(position !=0) {
                    live = (String) parent.getSelectedItem();
                    regionSpinner.setVisibility(View.VISIBLE);
                    regionLoaded = true;
                    loadRegions(live);

                }else{
                    regionLoaded = false;
                    regionSpinner.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        liveSpinner.setOnItemSelectedListener(liveSelectedListener);

        ageSpinner = findViewById(R.id.age_spinner);
        ageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                int position = parent.getSelectedItemPosition();
                // Position 0 is the placeholder and clears age. Other items keep only their digits
                // and pass through Integer.parseInt, which drops leading zeros, so 05 becomes 5.
                // Every item after position 0 must contain a digit, or parseInt throws
                // NumberFormatException.
                if(position !=0) {
                    String selected = (String) parent.getSelectedItem();
                    age = String.valueOf(Integer.parseInt(selected.replaceAll("[^0-9]","")));
                } else {
                    age = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        sexSpinner = findViewById(R.id.sex_spinner);
        sexSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Unlike age, sex keeps the placeholder text at position 0, and validateInput
                // checks for it.
                sex = (String)parent.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled to block repeated taps while the dialogs are up; validateInput and the
                // failure path of onProfileRegisterResponse enable it again.
                registerButton.setEnabled(false);
                if(validateInput()){

                    CustomDialogFragment dialog = CustomDialogFragment.newInstance();
                    String message = "";

                    message += "ニックネーム：" + nick +"\n";
                    message += "性別：" + sex +"\n";
                    message += "地域：" + live +"/"+region+"\n";
                    message += "年齢：" + age +"\n";
                    message += "自己紹介：" + selfIntro +"\n";

                    dialog.setTitleAndMessage("登録内容を確認してください" ,message);
                    dialog.setPositiveButton("利用規約に同意して登録します","やり直す");

                    // Not cancelable, so the dialog closes only through its buttons.
                    dialog.setCancelable(false);

                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The dialog is dismissed first and then the post starts; the reply
                            // comes back in onProfileRegisterResponse.
                            submitRegistration();
                        }
                    });
                    dialog.setCloseListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager(),"dialog_fragment");
                }
            }

        });

        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // LoginActivity is started without finish, so this screen stays beneath it on the
                // activity stack.
                Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        profileImage = findViewById(R.id.imageView);
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.openImagePicker(RegistActivity.this);
            }
        });

        findViewById(R.id.policy_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The policy and terms links differ only in the type argument given to
                // TextFragment. Each one replaces the contents of R.id.flame and goes on the back
                // stack, so back pops it, and onKeyDown sees a non-zero entry count while it is
                // open.
                Bundle bundle = new Bundle();
                bundle.putString("type", "policy");
                Fragment ft = new TextFragment();
                ft.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.flame,ft);
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });

        findViewById(R.id.kiyaku_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "kiyaku");
                Fragment ft = new TextFragment();
                ft.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.flame,ft);
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The exit confirmation is shown only when getSupportFragmentManager().getBackStackEntryCount() returns 0. The positive listener set
        // here matches the one from onCreate.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (getSupportFragmentManager().getBackStackEntryCount() == 0)){

         exitDialog.setTitleAndMessage("アプリを終了します","入力された内容を破棄し、登録を中断します");
        exitDialog.show(getSupportFragmentManager(),"dialog_fragment");
        exitDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialog.dismiss();
                finish();
            }
        });
        return true;
        }
        else {
            // Back with a policy or terms page open pops it; other keys go on to the system.
            return super.onKeyDown(keyCode, event);
        }
    }


    // Hides the soft keyboard when the screen is touched outside the inputs
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        inputMethodManager.hideSoftInputFromWindow(topLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Moving focus to the top layout takes it off whichever EditText had it.
        topLayout.requestFocus();
        // Returning false reports the touch as not consumed.
        return false;
    }

    @Override
    public void onProfileRegisterResponse(byte[] data) {
        String message;
        // A success reply has the form regist_complete::id::pass. Splitting on :: gives the id at
        // index 1 and the password at index 2, so regist_complete::123::abc yields 123 and abc. A
        // reply with fewer than three parts makes the index throw.
        String s = new String(data);
        if(s.startsWith("regist_complete")){
            String id = s.split("::")[1];
            String pass = s.split("::")[2];
            // These are the same keys SplashActivity fills from a registed reply.
            ServiceLocator.getPrefs().putString("id",id);
            ServiceLocator.getPrefs().putString("pass",pass);
            // Reports the completed registration as an Adjust event.
            Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"));
            confirmDialog = CustomDialogFragment.newInstance();
            // Closing the completion dialog opens StartActivity and finishes this one.
            confirmDialog.setCloseListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RegistActivity.this, StartActivity.class);
                            RegistActivity.this.startActivity(intent);
                            finish();
                        }
                    });
            message ="登録が完了しました。\n";
            message +="あなたのID："+ id+"\n";
            message +="あなたのパス："+ pass +"\n";
            message +="アプリにログインします。";
            confirmDialog.setTitleAndMessage("登録完了",message);
            confirmDialog.show(getSupportFragmentManager(),"dialog_fragment");

        } else {
            // Any reply not starting with regist_complete counts as failure. The fields stay
            // filled and the button is enabled again for another try.
            confirmDialog = CustomDialogFragment.newInstance();
            message ="登録処理に失敗しました。\n";
            message +="しばらくしてからやり直してください";
            confirmDialog.setTitleAndMessage("登録に失敗しました",message);
            confirmDialog.show(getSupportFragmentManager(),"dialog_fragment");
            registerButton.setEnabled(true);
        }
    }
}
