/*
 * Manages one shared text-to-speech engine for the app. getInstance hands out a singleton and
 * refreshes its context and weak activity reference on every call. initTts either asks the user to
 * pick an engine or goes to getOrCreateTts, which builds the engine and, outside the chooser flow,
 * starts a timed progress thread. InitListener finishes setup off the main thread, picks a
 * language, records in preferences whether speech is usable, stops the progress thread and calls
 * the registered TtsCallback. speak and testSpeak then use the engine, releaseTts tears it down,
 * and ttsLock guards the tts field during release and language setup.
 */
package app.speech2;

import app.callback.SpeechCallback;
import app.common.DispatchRunnable;
import app.utils.ContextExtensionsKt;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class TextToSpeechManager implements AudioManager.OnAudioFocusChangeListener
{
    /**
     * Shared engine instance, null until getOrCreateTts builds it and again after releaseTts;
     * speak and the test task read it only through getOrCreateTts.
     */
    public TextToSpeech tts;

    /**
     * Counts consecutive failed speak calls so the recovery path in speak runs only for the first
     * failure; a successful speak resets it to 0.
     */
    public int speakFailCount = 0;
    public Context appContext;
    /**
     * Volume passed with every utterance, loaded once when the class is initialised and defaulting
     * to 1.0 (full volume) when no preferences exist.
     */
    public static float ttsVolume;

    public static float getTtsVolume() {
        return ttsVolume;
    }

    static {
        // Runs once per class load, so a volume changed in settings afterwards is not picked up
        // here unless ttsVolume is assigned elsewhere.
        SharedPreferences preferences = SettingsStore.instance.getPreferences();
        ttsVolume = preferences != null ? preferences.getFloat("tts_voice_volume", 1.0f) : 1.0f;
    }

    public static TextToSpeechManager instance;
    /**
     * Held weakly so the singleton does not keep a finished activity alive; getActivity returns
     * null once it has been collected.
     */
    public WeakReference<Activity> activityRef = null;

    /**
     * Activity class opened from the positive button of the no-engine dialog; initTts(null) keeps
     * the previously stored value.
     */
    public Class<?> targetClass = null;
    public TtsCallback callback;
    /**
     * Monitor held while the engine is stopped and shut down and while InitListener configures
     * language, so the two cannot interleave on the same instance.
     */
    public final Object ttsLock = new Object();
    /**
     * True once the engine chooser has been opened; while set, showLoading does nothing,
     * getOrCreateTts skips the progress dialog and thread, and initTts always goes straight to
     * getOrCreateTts.
     */
    public volatile boolean ttsInitializing = false;
    /**
     * Limits the failed-init retry in InitListener to a single attempt over the object's lifetime.
     */
    public int initRetryCount = 0;
    /**
     * Tracks whether focus is currently held so updateAudioFocus never requests twice or abandons
     * focus it does not have.
     */
    public boolean audioFocusHeld = false;

    public ProgressDialog loadingDialog;

    public Thread progressThread;
    public ProgressRunnable progressRunnable;

    public AudioManager audioManager;
    public long initStartTime;
    public Locale locale = Locale.getDefault();
    public boolean disabled = false;
    public androidx.appcompat.app.AlertDialog alertDialog;

    /**
     * Acts only when the audio-focus preference is on. A gain request while focus is not held
     * records whether the request was granted; a release while it is held abandons focus and
     * clears the flag. Any other combination, such as a second onStart during one utterance,
     * changes nothing.
     */
    public static void updateAudioFocus(TextToSpeechManager manager, boolean gain) {
        SharedPreferences preferences = SettingsStore.instance.getPreferences();
        if (preferences != null && preferences.getBoolean("speaker_enable_request_audio_focus", false)) {
            AudioManager audioManager = manager.audioManager;
            if (gain && !manager.audioFocusHeld) {
                int res = audioManager.requestAudioFocus(manager, 3, 3);
                manager.audioFocusHeld = (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
            } else if (!gain && manager.audioFocusHeld) {
                audioManager.abandonAudioFocus(manager);
                manager.audioFocusHeld = false;
            }
        }
    }

    /**
     * Opens a store search for text-to-speech apps. The first attempt is pinned to the store
     * package; if that throws, the same view intent is retried without a package so any handler
     * for the link can take it. The new-task flag lets a non-activity context start it.
     */
    public static void openTtsStore(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/search?q=text to speech"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/search?q=text to speech"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    /**
     * Asks the saved engine package to show its voice data installer; when no activity handles the
     * intent the error is only printed.
     */
    public static void openTtsDataInstall(Context context) {
        try {
            Intent intent2 = new Intent();
            intent2.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
            intent2.setPackage(SettingsStore.instance.getEngineName());
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the first engine whose package name equals name, or null when name is empty, the
     * list is empty, or nothing matches; entries with an empty name are skipped.
     */
    public static TextToSpeech.EngineInfo findEngineByName(String name, List<TextToSpeech.EngineInfo> list) {
        if (!TextUtils.isEmpty(name) && list.size() >= 1) {
            for (TextToSpeech.EngineInfo info : list) {
                if (!TextUtils.isEmpty(info.name) && name.equals(info.name)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Synchronized so concurrent first calls create only one manager. Every call, not just the
     * first, replaces the application context and, when given an activity, the weak activity
     * reference, so the latest caller's activity is the one dialogs attach to.
     */
    public static synchronized TextToSpeechManager getInstance(Context context) {
        if (instance == null) {
            instance = new TextToSpeechManager(context);
        }

        TextToSpeechManager manager = instance;
        if (context instanceof Activity) {
            manager.activityRef = new WeakReference<>((Activity) context);
        }
        manager.appContext = context.getApplicationContext();
        return instance;
    }

    /**
     * Reads the engine label saved under the tts_sp preferences in the context returned by
     * moveToDeviceProtectedStorage, returning an empty string when the preferences or the value
     * are missing.
     */
    public static String getSavedEngineLabel() {
        SharedPreferences sharedPreferences = ContextExtensionsKt.moveToDeviceProtectedStorage(AppContextHolder.INSTANCE.getAppContext(), "tts_sp").getSharedPreferences("tts_sp",Context.MODE_PRIVATE);
        String label = "";
        if (sharedPreferences != null) {
            String saved = sharedPreferences.getString("tts_engine_label","");
            if (saved != null) {
                label = saved;
            }
        }
        return label;
    }

    /**
     * Returns null both when no activity was ever supplied and when the referenced activity has
     * been garbage collected.
     */
    public final Activity getActivity() {
        return activityRef != null && activityRef.get() != null ? activityRef.get() : null;
    }

    /**
     * Dismisses and clears the loading dialog only when it is showing; a dialog that exists but is
     * hidden stays referenced. Failures during dismissal are printed and swallowed.
     */
    public final void hideLoading() {
        try {
            Log.v("testTTS","hideLoading indeterminateProgressDialog != null ?"+(loadingDialog != null));
            if (loadingDialog != null && loadingDialog.isShowing()) {
                Log.v("testTTS","hideLoading indeterminateProgressDialog.isShowing() ?" + loadingDialog.isShowing());
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the application context rather than the caller's context so the singleton does not
     * retain an activity. If the audio service lookup throws, audioManager stays null.
     */
    public TextToSpeechManager(Context context) {
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }

        appContext = context.getApplicationContext();

        try {
            audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, then opens the engine chooser when no engine is saved and the
     * chooser flow is not already running; otherwise it builds or fetches the engine.
     * getOrCreateTts hides the loading dialog before returning, so in that branch the dialog lasts
     * only as long as that call.
     */
    public final void initTts(Class<?> targetClass) {
        String engineName = SettingsStore.instance.getEngineName();
        if (targetClass != null) {
            this.targetClass = targetClass;
        }

        showLoading();
        TimeFormatter.INSTANCE.logTts("start initTTS: ".concat(engineName));
        if (!ttsInitializing && TextUtils.isEmpty(engineName)) {
        	showEngineChooser(appContext);
        } else {
            getOrCreateTts();
        }
    }

    /**
     * Lists the installed engines by label in a single-choice dialog. The temporary engine exists
     * only to read the engine list and is shut down right after the dialog is shown; the captured
     * list remains available to the click handler. With no engines or no live activity, nothing is
     * shown.
     */
    public final void showEngineChooser(Context context) {
        // Set on the singleton before anything else, which suppresses the loading dialog and
        // progress thread for the rest of this flow.
        TextToSpeechManager.getInstance(context).ttsInitializing = true;
        TextToSpeech tmpTTS = new TextToSpeech(context,null);
        final List<TextToSpeech.EngineInfo> engines = tmpTTS.getEngines();
        final int len = engines.size();
        if (len > 0) {
            String[] engineNames = new String[len];

            for (int i = 0; i < len; i++) {
                engineNames[i] = engines.get(i).label;
            }

            Activity activity = getActivity();
            if (activity != null) {
                try {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    builder.setTitle(2131952217);
                    builder.setSingleChoiceItems(engineNames, -1, new DialogInterface.OnClickListener() {

                        @Override
                        public final void onClick(DialogInterface dialog_, int which) {
                            // which is the index of the tapped row, and rows were built in the
                            // same order as engines, so it maps straight back to the EngineInfo.
                            TextToSpeech.EngineInfo selectEngine = engines.get(which);
                            DeviceState.logEvent("TTS1_tts_change","TTS Engine change from=" + SettingsStore.instance.getEngineName() + ",to=" + selectEngine.name,false);
                            // Switching engines tears down the old instance and resets voice data
                            // and the stored voice language before the new name is saved, so
                            // nothing tied to the old engine survives the switch.
                            releaseTts();
                            VoiceDataManager.getInstance(context).reset();
                            SettingsStore.instance.putString(SettingsStore.instance.getPreferences(),"voice_language","");
                            SettingsStore.instance.setEngineLabel(selectEngine.label);
                            SettingsStore.instance.setEngineName(selectEngine.name);
                            SettingsStore.instance.putBoolean(SettingsStore.instance.getPreferences(),"is_selected_preferred_tts_engine",true);
                            DeviceState.logEvent("TTS1_user_choose_engine",selectEngine.name,false);
                            showLoading();
                            // Passes ttsInitializing, which is true here, as
                            // targetFromCheckIntent, so if the data check cannot be started the
                            // no-engine dialog is not shown from this path.
                            checkTtsData(activity,selectEngine.name,ttsInitializing,false);
                            dialog_.dismiss();
                        }
                    });
                    builder.create();
                    builder.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        tmpTTS.shutdown();
        hideLoading();
    }

    public final void showLoading() {
        // Dismissing first means at most one loading dialog is tracked; a second call replaces
        // rather than stacks dialogs.
        hideLoading();
        if (!ttsInitializing) {
            try {
                Activity activity = getActivity();
                // A finishing activity is skipped because showing a dialog on it can throw; any
                // other failure is printed and swallowed.
                if (activity != null && !activity.isFinishing()) {
                    Log.v("testTTS","showLoading context="+activity.toString());
                    loadingDialog = new ProgressDialog(activity);
                    loadingDialog.setMessage(appContext.getString(2131952210));
                    loadingDialog.setCancelable(true);
                    loadingDialog.setIndeterminate(true);
                    loadingDialog.show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shown until the user taps the positive button, which stores show_no_tts_tip as true and
     * suppresses the dialog for good. targetFromCheckIntent only picks which label the positive
     * button gets.
     */
    public final void showNoTtsDialog(final Context context, boolean targetFromCheckIntent) {
        SharedPreferences preferences = SettingsStore.instance.getPreferences();
        if (preferences != null ? preferences.getBoolean("show_no_tts_tip",false) : false) {
            return;
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(2131952216);
        builder.setMessage(2131952212);
        builder.setPositiveButton(targetFromCheckIntent ? 2131952214 : 2131952204, new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SettingsStore.instance.putBoolean(SettingsStore.instance.getPreferences(),"show_no_tts_tip",true);
                if (targetClass != null) {
                    try {
                        // Only started when a target class was set through initTts; otherwise the
                        // positive button just records the preference.
                        context.startActivity(new Intent(context,targetClass));
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                        // Falls back to a long toast showing the same message as the dialog body.
                        Toast.makeText(context,context.getString(2131952212),1).show();
                    }
                }
            }
        });

        builder.setNegativeButton(2131952205, new NoTipClickListener());
        builder.create();
        builder.show();
    }

    /**
     * One-shot prompt: the flag is written before the activity check, so a call made while no
     * activity is alive still uses up the single showing.
     */
    public final void showNoVoiceDataDialog(String engineName) {
        SharedPreferences preferences = SettingsStore.instance.getPreferences();
        if (preferences != null ? preferences.getBoolean("has_show_no_voice_data_dialog",false) : false) {
            return;
        }

        SettingsStore.instance.putBoolean(SettingsStore.instance.getPreferences(),"has_show_no_voice_data_dialog",true);
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new TtsInstallPromptTask(activity, engineName));
        }
    }

    /**
     * Order matters: tts_can_use is cleared first so availability checks fail during teardown, the
     * progress runnable is flagged and its thread interrupted, then the engine is stopped and shut
     * down under ttsLock. Interrupting a sleeping progress thread ends its run without the final
     * 100 percent update.
     */
    public final void releaseTts() {
        TtsSupportChecker.getInstance();
        SettingsStore.instance.putBoolean(SettingsStore.instance.getPreferences(),"tts_can_use",false);
        if (progressRunnable != null) {
            progressRunnable.cancelled = true;
            progressRunnable = null;
        }
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
        synchronized (ttsLock) {
            try {
                if (tts != null) {
                    tts.stop();
                    tts.shutdown();
                    tts = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Synchronized on the manager, so only one engine is built even when speak, the test task and
     * init race. When the saved engine name is empty, tts stays null and null is returned.
     * tts_can_use is cleared here and set back to true only by InitListener on success.
     */
    public final TextToSpeech getOrCreateTts() {
        synchronized (TextToSpeechManager.this) {
            if (tts == null) {
                DeviceState.logEvent("TTS1_init", "start",true);
                initStartTime = System.currentTimeMillis();
                TtsSupportChecker.getInstance();
                SettingsStore.instance.putBoolean(SettingsStore.instance.getPreferences(),"tts_can_use",false);
                String engineName = SettingsStore.instance.getEngineName();
                if (!TextUtils.isEmpty(engineName)) {
                    // Outside the chooser flow, the init dialog is posted to the UI thread and a
                    // fresh progress thread starts alongside the engine.
                    if (!ttsInitializing) {
                        final Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new TtsInitDialogTask(this, activity));
                        }
                        progressRunnable = new ProgressRunnable();
                        Thread thread = new Thread(progressRunnable);
                        progressThread = thread;
                        thread.start();
                    }
                    // The engine is bound to the saved package, and InitListener receives its
                    // asynchronous init result.
                    tts = new TextToSpeech(appContext,new InitListener(),engineName);
                }
            }
            // Runs on every call, including when tts already existed, so any loading dialog from
            // initTts is closed before the caller continues.
            hideLoading();
            return tts;
        }
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
    }

    /**
     * Simulates init progress while the engine starts. Steps slow down as progress grows: values 1
     * to 19 wait 1 s each (19 s), 20 to 39 wait 1.5 s (30 s), 40 to 59 wait 2 s (40 s) and 60 to
     * 80 wait 2.5 s (52.5 s), so reaching 80 without cancellation takes about 141.5 s.
     */
    public final class ProgressRunnable implements Runnable {
        public int progress = 0;
        /**
         * Volatile because InitListener and releaseTts set it from other threads while run is
         * sleeping.
         */
        public volatile boolean cancelled = false;
        /**
         * Value at the end of the last slow step, used to size the fast finishing steps.
         */
        public int lastProgress = 0;

        @Override
        public final void run() {
            try {
                if (!Thread.currentThread().isInterrupted()) {
                    // Advance the progress with growing delays until initialization finishes
                    while (progress < 80 && !cancelled) {
                        progress++;
                        if (progress < 20) {
                            Thread.sleep(1000L);
                        } else if (progress >= 20 && progress < 40) {
                            Thread.sleep(1500L);
                        } else if (progress >= 40 && progress < 60) {
                            Thread.sleep(2000L);
                        } else {
                            Thread.sleep(2500L);
                        }

                        final Activity activity = getActivity();
                        if (activity != null) {
                            // Reads progress when the posted task runs, not when it was posted,
                            // and then posts a second task that does the actual update.
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public final void run() {
                                    int newProgress = progress;
                                    TextToSpeechManager manager = ProgressRunnable.this.getOuter();
                                    Activity activity = manager.getActivity();
                                    if (activity != null) {
                                        activity.runOnUiThread(new ProgressUpdateTask(manager, newProgress,0));
                                    }
                                }
                            });
                        }
                        lastProgress = progress;
                    }
                    // Once cancelled, fill the remaining progress in four quick steps
                    if (cancelled) {
                        // Three steps each add a quarter of the remaining distance using integer
                        // division, then the fourth jumps to 100. Example: lastProgress 30 gives
                        // (100-30)/4 = 17, so 47, 64, 81, then 100 with 100 ms between steps.
                        for (int step = 0; step < 4; step++) {
                            if (step < 3) {
                                progress += ((100 - lastProgress) / 4);
                            } else {
                                progress = 100;
                            }
                            final Activity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public final void run() {
                                        int newProgress = progress;
                                        TextToSpeechManager manager = ProgressRunnable.this.getOuter();
                                        Activity activity = manager.getActivity();
                                        if (activity != null) {
                                            activity.runOnUiThread(new ProgressUpdateTask(manager, newProgress, 0));
                                        }
                                    }
                                });
                            }
                            Thread.sleep(100L);
                        }
                    }

                    // Reached both after cancellation and when the slow loop stops at 80 on its
                    // own; in the second case progress jumps straight to 100 here.
                    Objects.toString(appContext);
                    synchronized (TimeFormatter.class) {}
                    final Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new ProgressUpdateTask(TextToSpeechManager.this, 100, 0));
                    }
                    Activity activity1 = getActivity();
                    if (activity1 != null) {
                        // Posted after the final progress update, on the same UI thread, so it
                        // runs after the bar shows 100.
                        activity1.runOnUiThread(new DispatchRunnable(TextToSpeechManager.this,2));
                    }
                }
            } catch (InterruptedException ex) {
                // Restores the interrupt flag, which releaseTts relies on to stop this thread; the
                // final updates are skipped.
                Thread.currentThread().interrupt();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        final TextToSpeechManager getOuter() {
            return TextToSpeechManager.this;
        }
    }

    /**
     * Receives the engine's init result and moves the follow-up work onto a new thread so language
     * checks and preference writes do not run on the thread that delivered the callback.
     */
    public final class InitListener implements TextToSpeech.OnInitListener {
        @Override
        public final void onInit(final int status) {
            new Thread(new Runnable() {

                @Override
                public final void run() {
                    ProgressRunnable progressRunnable = TextToSpeechManager.this.progressRunnable;
                    if (progressRunnable != null) {
                        // Stopping the progress simulation first lets its finishing steps start
                        // while setup continues.
                        progressRunnable.cancelled = true;
                    }
                    // Status 0 is the platform's success code; anything else goes to the retry
                    // branch.
                    if (status == 0) {
                        try {
                            if (TextToSpeechManager.this.tts != null) {
                                String lang = SettingsStore.instance.getVoiceLanguage();
                                Locale currentLocale = LocaleResolver.resolve(appContext, lang);
                                synchronized (ttsLock) {
                                    int result = tts.isLanguageAvailable(currentLocale);
                                    // Codes 0 to 2 are the platform's language-available levels;
                                    // negative codes mean missing data or unsupported language,
                                    // which leads to the English fallback.
                                    if (result == 0 || result == 1 || result == 2) {
                                        DeviceState.logEvent("TTS1_init", "locale=" + currentLocale,true);
                                        tts.setLanguage(currentLocale);
                                        // Speech is set slightly slower than normal at 0.9, with
                                        // default pitch.
                                        tts.setSpeechRate(0.9f);
                                        tts.setPitch(1.0f);
                                        TtsSupportChecker.getInstance();
                                        SettingsStore.instance.putBoolean(SettingsStore.instance.getPreferences(),"tts_can_use",true);
                                        // For this one engine package, a supported language also
                                        // clears the stored data-not-installed flag.
                                        if (TextUtils.equals(SettingsStore.instance.getEngineName(),"com.samsung.SMT")) {
                                            SettingsStore.instance.putBoolean(SettingsStore.instance.getPreferences(),"tts_data_not_install",false);
                                        }

                                        TimeFormatter.INSTANCE.logTts("init success currentLocale=" + currentLocale + ",voice_language=" + lang);
                                    } else {
                                        // Falls back to English when the resolved locale is not
                                        // available; if English is also unavailable, the engine is
                                        // released and tts_can_use stays false.
                                        result = tts.isLanguageAvailable(Locale.ENGLISH);
                                        if (result == 0 || result == 1 || result == 2) {
                                            DeviceState.logEvent("TTS1_init", "locale=" + Locale.ENGLISH,true);
                                            tts.setLanguage(Locale.ENGLISH);
                                            tts.setSpeechRate(0.9f);
                                            tts.setPitch(1.0f);
                                            TtsSupportChecker.getInstance();
                                            SettingsStore.instance.putBoolean(SettingsStore.instance.getPreferences(),"tts_can_use",true);

                                            TimeFormatter.INSTANCE.logTts("init success currentLocale=" + Locale.ENGLISH + ",voice_language=" + lang);
                                        } else {
                                            TimeFormatter.INSTANCE.logTts("init fail currentLocale=" + currentLocale + ",voice_language=" + lang);
                                            DeviceState.logEvent("TTS1_init", "fail",false);
                                            releaseTts();
                                        }
                                        // Reached whenever the first locale was not available,
                                        // even when English succeeded, so this engine is then
                                        // marked as lacking data.
                                        if (TextUtils.equals(SettingsStore.instance.getEngineName(),"com.samsung.SMT")) {
                                            SettingsStore.instance.putBoolean(SettingsStore.instance.getPreferences(),"tts_data_not_install",true);
                                        }
                                    }
                                }
                                TimeFormatter.INSTANCE.logTts("TTSInit End time=" + System.currentTimeMillis());
                                // Elapsed time in whole seconds via integer division; for example
                                // 12,500 ms since initStartTime is logged as 12.
                                DeviceState.logEvent("TTS1_init_time", "" + ((System.currentTimeMillis() - initStartTime) / 1000),true);
                            } else {
                                DeviceState.logEvent("TTS1_init_fail", "tts=null",false);
                            }

                            // For this engine package, the data flag comes from the current
                            // voice's feature set: any feature containing notInstalled sets it,
                            // and reaching the end without one clears it. With no voice or no
                            // features, the flag is left as it was.
                            if (TextUtils.equals(SettingsStore.instance.getEngineName(),"com.google.android.tts")) {
                                if (tts != null) {
                                    Voice voice = tts.getVoice();
                                    if (voice != null) {
                                        Set<String> features = voice.getFeatures();
                                        if (features != null) {
                                            Iterator<String> iter = features.iterator();
                                            while (true) {
                                                if (!iter.hasNext()) {
                                                    SettingsStore.instance.putBoolean(SettingsStore.instance.getPreferences(),"tts_data_not_install",false);
                                                    break;
                                                }
                                                String feature = iter.next();
                                                if (feature != null && feature.contains("notInstalled")) {
                                                    SettingsStore.instance.putBoolean(SettingsStore.instance.getPreferences(),"tts_data_not_install",true);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            DeviceState.logEvent("TTS1_init_fail", String.valueOf(ex.getClass()) + " " + ex.getMessage(),false);
                        }
                    } else {
                        try {
                            releaseTts();
                            // The retry runs only while initRetryCount is 0. It posts a data check
                            // to the UI thread and calls initTts again, which keeps the earlier
                            // target class because it passes null.
                            if (initRetryCount < 1) {
                                final Activity activity = getActivity();
                                final String engineName = SettingsStore.instance.getEngineName();
                                if (activity != null) {
                                    activity.runOnUiThread(new Runnable() {

                                        @Override
                                        public final void run() {
                                            checkTtsData(activity,engineName,ttsInitializing,false);
                                        }
                                    });
                                }
                                initTts(null);
                                initRetryCount++;
                            }
                            DeviceState.logEvent("TTS1init_fail", "status="+status,false);
                        } catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                    // Runs after either branch. Outside the chooser flow it cancels the progress
                    // runnable again, then notifies callback, so waiting code such as a retry
                    // callback learns that init finished whether or not it succeeded.
                    final Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public final void run() {
                                if (!ttsInitializing) {
                                    ProgressRunnable runnable = TextToSpeechManager.this.progressRunnable;
                                    if (runnable != null) {
                                        runnable.cancelled = true;
                                    }
                                }
                                if (callback != null) {
                                    callback.onReady();
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Speaks one test phrase in the background. Its pre- and post-execute steps only log.
     */
    public final class TestSpeakTask extends AsyncTask<String, Void, Void> {
        
        @Override
        public final void onPreExecute() {
            Log.v("testTTS","showLoading");
        }
        
        @Override
        public final Void doInBackground(String... params) {
            // Without at least one parameter nothing is spoken, but the 1.5 s pause still runs.
            if (params != null && params.length >= 1) {
                Log.v("testTTS","doInBackground-"+System.currentTimeMillis());
                final TextToSpeech mTts = getOrCreateTts();
                boolean spoken = false;
                if (mTts != null) {
                    TtsSupportChecker.getInstance();
                    if (TtsSupportChecker.isAvailable(appContext)) {
                        HashMap<String, String> speakParams = new HashMap<>();
                        // This older speak overload takes string parameters, so the volume is
                        // passed as text and the phrase doubles as its utterance id.
                        speakParams.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, "" + ttsVolume);
                        speakParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, params[0]);
                        mTts.speak(params[0],TextToSpeech.QUEUE_FLUSH,speakParams);
                        Log.v("TTSInit","speak test tts text:" + params[0]);
                        spoken = true;
                    }
                }
                // When the engine was not ready yet, waits 3 s and speaks anyway if an engine
                // exists, without checking availability again.
                if (!spoken) {
                    try {
                        Thread.sleep(3000L);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    if (mTts != null) {
                        HashMap<String, String> speakParams2 = new HashMap<>();
                        speakParams2.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, "" + ttsVolume);
                        speakParams2.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, params[0]);
                        mTts.speak(params[0],TextToSpeech.QUEUE_FLUSH,speakParams2);
                    }
                }
            }
            try {
                // Keeps the task alive for 1.5 s after queuing speech before it completes.
                Thread.sleep(1500L);
            } catch (InterruptedException e5) {
                e5.printStackTrace();
            }
            Log.v("testTTS","doInBackground--"+System.currentTimeMillis());
            return null;
        }
        
        @Override
        public final void onPostExecute(Void result) {
            Log.v("testTTS","hideLoading");
        }
    }

    /**
     * Starts the engine's voice data check for a result. An empty engine name targets the first
     * installed engine, and with no engines the intent has no package. Request code 1002 marks
     * calls from the prompt task and 1003 marks all others. If starting fails, the no-engine
     * dialog is shown unless targetFromCheckIntent is true.
     */
    public final void checkTtsData(Activity activity, String engineName, boolean targetFromCheckIntent, boolean targetFromPromptTTSDataTask) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
            if (!engineName.equals("")) {
                intent.setPackage(engineName);
            } else {
                // A temporary engine is created just to read the engine list and is shut down
                // straight after.
                TextToSpeech tmpTTS = new TextToSpeech(activity.getApplicationContext(),null);
                if (tmpTTS.getEngines().size() >= 1) {
                    intent.setPackage(tmpTTS.getEngines().get(0).name);
                }
                tmpTTS.shutdown();
            }
            if (targetFromPromptTTSDataTask) {
                activity.startActivityForResult(intent, 1002);
            } else {
                activity.startActivityForResult(intent, 1003);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (!targetFromCheckIntent) {
                showNoTtsDialog(activity,false);
            }
        }
    }

    /**
     * Speaks lowercased text through the shared engine. When disabled, the callback gets the
     * original text immediately. Nothing is spoken and no callback is made when the engine is
     * missing or availability is false. includeTitle chooses flushing the queue, which interrupts
     * current speech, over appending to it.
     */
    public final void speak(final Context context, String text, boolean includeTitle, final SpeechCallback speechCallback) {
        if (disabled) {
            if (speechCallback != null) {
                speechCallback.onComplete(text);
                return;
            }
            return;
        }

        final String str = !TextUtils.isEmpty(text) ? text.toLowerCase() : "";
        final TextToSpeech mTTS = getOrCreateTts();
        if (mTTS != null) {
            TtsSupportChecker.getInstance();
            if (TtsSupportChecker.isAvailable(context)) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, ttsVolume);
                    // Replaces any listener set by an earlier call, so only the latest caller's
                    // callback receives completion for all queued utterances. Both done and error
                    // release audio focus and report completion; start takes focus.
                    mTTS.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public final void onDone(String utteranceId) {
                            updateAudioFocus(TextToSpeechManager.this, false);
                            if (speechCallback != null) {
                                speechCallback.onComplete(utteranceId);
                            }
                        }

                        @Override
                        public final void onError(String utteranceId) {
                            updateAudioFocus(TextToSpeechManager.this, false);
                            if (speechCallback != null) {
                                speechCallback.onComplete(utteranceId);
                            }
                        }

                        @Override
                        public final void onStart(String utteranceId) {
                            updateAudioFocus(TextToSpeechManager.this, true);
                        }
                    });
                    // The lowercased text is also the utterance id, so callbacks receive the
                    // lowercased form, and an empty text becomes an empty id.
                    int result = mTTS.speak(str,includeTitle ? 0 : 1,bundle,str);
                    if (result == android.speech.tts.TextToSpeech.SUCCESS) {
                        speakFailCount = 0;
                    } else {
                        // Only the first failure in a row triggers the device hook and a call to
                        // getOrCreateTts, which builds a new engine only if tts has been cleared;
                        // every failure is logged.
                        if (speakFailCount < 1) {
                            DeviceState.onSpeakFailed(context);
                            getOrCreateTts();
                            speakFailCount++;
                        }
                        DeviceState.logEvent("TTS1_play_error",result+"",false);
                    }
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                    DeviceState.logEvent("TTS1_play_ERROR", String.valueOf(ex.getClass()) + " " + ex.getMessage(),false);
                }
            }
        }
    }

    /**
     * When speech is available, runs the test task. Otherwise it rebuilds the engine and installs
     * a retry callback holding the phrase, which InitListener reaches through onReady once the new
     * engine reports its init result.
     */
    public final void testSpeak(final String str) {
        if (disabled) {
            return;
        }

        Log.v("testTTS","text="+str);
        TtsSupportChecker.getInstance();
        if (TtsSupportChecker.isAvailable(appContext)) {
            new TestSpeakTask().execute(new String[]{str});
            return;
        }    
        releaseTts();
        getOrCreateTts();
        callback = new TtsRetryCallback(this, str);
    }

    /**
     * Single-method hook that InitListener calls on the UI thread after each init attempt,
     * successful or not.
     */
    public interface TtsCallback {
        void onReady();
    }

}
