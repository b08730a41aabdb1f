/*
 * Dialog that presents one SisterApp. The constructor inflates the layout and widens the window to
 * full width. findView then checks whether the app is installed and binds its texts, icon and
 * image to the views. findView sets isInstalled before it attaches the listener, and
 * SisterAppClickListener reads the flag at click time to choose between launching and opening the
 * store. The button keeps its layout text unless the app is found; in that case it gets the launch
 * label.
 */
package jp.co.MIVITEC.tokeinokeisan.sisterapp;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.co.MIVITEC.tokeinokeisan.R;

public class SisterAppDialog extends Dialog {

    /**
     * Package-private so that SisterAppClickListener can read it. It stays false unless the scan
     * in findView finds a match.
     */
    boolean isInstalled = false;

    public SisterAppDialog(Context context, SisterApp sisterApp) {
        super(context, R.style.Theme_CustomDialog);
        setContentView(R.layout.dialog_sisterapp);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Must follow setContentView, because findView looks up views inside the inflated layout.
        findView(sisterApp, context);
    }

    private TextView titleView, description1View, description2View;
    private ImageView imageView;
    private Button downloadButton;

    private void findView(final SisterApp sisterApp, final Context context) {

        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = context.getPackageManager();
        packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            // FLAG_SYSTEM is bit value 1, so this test skips entries that have that bit set.
            // processName equals the package name unless the app declares another process name.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1
                    && sisterApp.packageName.equals(packageInfo.processName)) {
                isInstalled = true;
                break;
            }
        }

        titleView = (TextView) findViewById(R.id.sisterapp_appname);
        titleView.setText(sisterApp.titleResId);

        titleView.setCompoundDrawablesWithIntrinsicBounds(sisterApp.iconResId, 0, 0, 0);

        description1View = (TextView) findViewById(R.id.sisterapp_description1);
        description1View.setText(sisterApp.description1ResId);

        description2View = (TextView) findViewById(R.id.sisterapp_description2);
        description2View.setText(sisterApp.description2ResId);

        imageView = (ImageView) findViewById(R.id.sisterapp_img);
        imageView.setImageResource(sisterApp.imageResId);

        downloadButton = (Button) findViewById(R.id.sisterapp_download_button);

        if (isInstalled) {
            Resources res = context.getResources();
            downloadButton.setText(res.getString(R.string.sisterapp_launch_button_label));
        }
        // The listener holds this dialog so it can dismiss it before starting the next activity.
        downloadButton.setOnClickListener(new SisterAppClickListener(this, sisterApp, context));
    }
}
