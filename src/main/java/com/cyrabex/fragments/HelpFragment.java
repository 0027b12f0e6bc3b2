/*
 * Help screen: it inflates a layout with FAQ, guidelines, contact and version rows and labels each
 * row from ConfigStrings. Clicking a row logs the choice and then opens the matching configured
 * link in a custom tab. Click wiring and the versionItem field come from HelpFragment_ViewBinding
 * through ButterKnife.bind.
 */
package com.cyrabex.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.R;
import com.cyrabex.common.ui.listitems.ItemWithValue;
import com.cyrabex.util.CustomTabsUtils;

public class HelpFragment extends CyrabexFragment {

    @BindView(R.id.version)
    ItemWithValue versionItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.help_fragment, container, false);
        // Binding must come before the versionItem use below, which is null until bound.
        ButterKnife.bind(this, root);

        // Shown as a fixed string literal, so changing the app version does not update it.
        versionItem.setValue("1.12.3.58");

        // Each row's label is a ConfigStrings text.
        setLabel(root, R.id.faq, "HelpFAQLabel");
        setLabel(root, R.id.guidelines, "HelpGuidelinesLabel");
        setLabel(root, R.id.contact_us, "HelpContactUsLabel");
        setLabel(root, R.id.version, "HelpVersionLabel");

        return root;
    }

    @OnClick(R.id.faq)
    void onFaqClicked() {
        trackOptionClick("FAQOption");
        openLocalizedUrl("HelpPageUrl");
    }

    @OnClick(R.id.guidelines)
    void onGuidelinesClicked() {
        trackOptionClick("GuidelinesOption");
        openLocalizedUrl("GuidelinesLink");
    }

    @OnClick(R.id.contact_us)
    void onContactUsClicked() {
        trackOptionClick("ContactUsOption");
        openLocalizedUrl("ContactPageUrl");
    }


    private void setLabel(View root, int rowId, String key) {
        // Each row must contain a child with id label; ButterKnife.findById looks it up inside the
        // row and casts it to TextView.
        TextView label = ButterKnife.findById(root.findViewById(rowId), R.id.label);
        label.setText(configStrings.getString(key));
    }

    private void openLocalizedUrl(String configUrl) {
        // The link is the ConfigStrings value under the given key, so a link can change without a
        // code change.
        Uri uri = Uri.parse(configStrings.getString(configUrl));
        CustomTabsUtils.openCustomTab(getActivity(), uri);
    }

    @Override
    public String getTitle() {
        return configStrings.getString("NavigationHelp");
    }

    @Override
    public String getScreenName() {
        return "HelpScreen";
    }
}
