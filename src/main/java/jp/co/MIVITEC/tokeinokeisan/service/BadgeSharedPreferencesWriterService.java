/*
 * Runs on the IntentService worker thread. For each intent, it reads one boolean extra and passes
 * it, with this app's private "BADGE_PREFS" preferences, to PreferenceStore.updateBadges.
 */
package jp.co.MIVITEC.tokeinokeisan.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import jp.co.MIVITEC.tokeinokeisan.config.PreferenceStore;

public class BadgeSharedPreferencesWriterService extends IntentService {

    public BadgeSharedPreferencesWriterService() {
        super("BadgeSharedPreferencesWriterService");
    }

    public BadgeSharedPreferencesWriterService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is skipped, and nothing is written.
        if (intent != null) {
            // A missing key reads as false.
            boolean earnOrLost = intent.getExtras().getBoolean("EARN_OR_LOST_KEY");
            SharedPreferences sharedPreferences = getSharedPreferences("BADGE_PREFS",
                    MODE_PRIVATE);

            PreferenceStore.updateBadges(sharedPreferences, earnOrLost);
        }
    }
}
