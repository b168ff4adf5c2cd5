/*
 * Shows a web page under a toolbar, chosen either by "title" and "url" extras from start or
 * startWithTitle, or by a VIEW intent whose URI host picks the target. The "profile" and
 * "resume_list" hosts forward to native screens and close this one, while "browser" builds a
 * resume detail page from the rid and id query parameters. handleIntent runs from onCreate and
 * again from onNewIntent, and each time it replaces the bound view model.
 */
package com.dalvotor.xzhiliaoenterprise.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.WebBinding;
import com.dalvotor.xzhiliaoenterprise.resume.ResumeListActivity;
import com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoActivity;

public class WebActivity extends ToolbarActivity {

    private WebBinding binding;
    private WebViewModel viewModel;

    /**
     * An empty title lets TitleChromeClient put the page's own title in the toolbar.
     */
    public static void start(Context context, String url) {
        startWithTitle(context, "", url);
    }

    public static void startWithTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = addContentBinding(R.layout.activity_web);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            // A VIEW intent without data is ignored, and nothing is loaded.
            if (uri == null) return;
            // An unrecognised host matches no case, so nothing is bound and no page is loaded.
            switch (uri.getHost()) {
                case "profile":
                    openActivity(ImproveUserInfoActivity.class);
                    finish();
                    break;
                case "resume_list":
                    openActivity(ResumeListActivity.class);
                    finish();
                    break;
                case "browser":
                    // A parameter that is absent stays empty and leaves an empty path segment;
                    // rid=5 and id=9 give ".../resume/detail/2/5/9".
                    String rid = "", id = "";
                    for (String name : uri.getQueryParameterNames()) {
                        if (name.equals("rid")) rid = uri.getQueryParameter(name);
                        else if (name.equals("id")) id = uri.getQueryParameter(name);
                    }
                    String url = String.format("http://appweb.example/resume/detail/%1$s/%2$s/%3$s", "2", rid, id);
                    // The WebViewModel constructor sets the toolbar title, so this case needs no
                    // setTitleText call.
                    viewModel = new WebViewModel(this, "简历详情", url);
                    binding.setViewModel(viewModel);
                    break;
            }
        } else {
            // A missing "title" extra gives null, which TitleChromeClient treats as empty and
            // replaces with the page title.
            viewModel = new WebViewModel(this, intent.getStringExtra("title"), intent.getStringExtra("url"));
            binding.setViewModel(viewModel);
            setTitleText(intent.getStringExtra("title"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and leaves the screen only when none remains.
        if (binding.webView.canGoBack()) binding.webView.goBack();
        else super.onBackPressed();
    }
}
