/*
 * Connects the web screen's layout to a WebViewModel. It watches four observable fields of the
 * model: the url, the page client, the chrome client and the script bridge. Each change sets a
 * dirty bit, and the next executeBindings pass turns the set bits into WebView calls. setViewModel
 * and invalidateAll set a bit that is in every mask, so all four fields are reread; a change
 * inside one field sets only that field's bit. mDirtyFlags is shared by the setters, the change
 * callbacks and executeBindings, and is only touched under the instance lock.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.entity.JsInterface;
import com.dalvotor.xzhiliaoenterprise.main.WebViewModel;

/**
 * Binds activity_web to a WebViewModel: the page client, the chrome client (which drives the
 * progress bar and the title), the JavaScript bridge and the URL. Dirty bits: 0x1 url, 0x2
 * webClient, 0x4 webChromeClient, 0x8 jsInterface (observable slots 0 to 3), 0x10 the viewModel
 * variable, 0x20 full refresh.
 */
public class WebBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    private WebViewModel mViewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x20 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public WebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable slots: url, webClient, webChromeClient and jsInterface.
        super(bindingComponent, root, 4);
        // Three views, indexed 0 to 2: the root, the WebView and the progress bar.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // mapBindings returns the views in index order, so the indices here must match the count
        // of 3 passed to it.
        rootLayout = (FrameLayout) bindings[0];
        // The layout's binding tags have served their purpose once the views are found; only the
        // root is tagged again, by setRootTag, to tie it to this binding.
        rootLayout.setTag(null);
        webView = (WebView) bindings[1];
        webView.setTag(null);
        progressBar = (ProgressBar) bindings[2];
        progressBar.setTag(null);
        setRootTag(root);
        // Schedules a first pass. With no model set, that pass registers nothing and makes no
        // WebView calls.
        invalidateAll();
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WebBinding>inflate(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the root, so the caller must attach the returned
        // root itself.
        return bind(inflater.inflate(R.layout.activity_web, null, false), bindingComponent);
    }

    @NonNull
    public static WebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_web carries this tag; any other view throws.
        if (!"layout/activity_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask below, so the next pass rebinds everything.
            mDirtyFlags = 0x20L;
        }
        // Only schedules executeBindings; the WebView is not touched until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bits are cleared only by executeBindings, so any nonzero value means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id of viewModel
        if (1 == variableId) {
            setViewModel((WebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WebViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every mask, so a new model rereads all four fields.
            mDirtyFlags |= 0x10L;
        }
        // Id 1 is the same id setVariable treats as the viewModel, so layout observers and
        // setVariable agree.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public WebViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a watched slot to its bit, and returning true asks for a rebind. Example:
        // viewModel.url.set(u) arrives as slot 0 with field id _all, sets bit 0x1, and the next
        // pass rereads only the url and loads it.
        switch (localFieldId) {
            case 0:
                return onChangeField(0x1L, fieldId);
            case 1:
                return onChangeField(0x2L, fieldId);
            case 2:
                return onChangeField(0x4L, fieldId);
            case 3:
                return onChangeField(0x8L, fieldId);
        }
        return false;
    }

    private boolean onChangeField(long bit, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= bit;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear in one locked step: a change arriving during the pass sets a fresh
        // bit and causes another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebViewModel viewModel = mViewModel;
        ObservableField<String> viewModelUrl = null;
        String viewModelUrlGet = null;
        ObservableField<WebViewModel.WebClient> viewModelWebClient = null;
        WebViewModel.WebClient viewModelWebClientGet = null;
        ObservableField<WebViewModel.TitleChromeClient> viewModelWebChromeClient = null;
        WebViewModel.TitleChromeClient viewModelWebChromeClientGet = null;
        ObservableField<JsInterface> viewModelJsInterface = null;
        JsInterface viewModelJsInterfaceGet = null;

        // 0x3f is all six bits; with none set, nothing is read or applied.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is the url bit 0x1 plus the viewModel bit 0x10 plus the full-refresh bit 0x20.
            // Example: dirty 0x2 (webClient changed) gives 0x2 & 0x31 = 0, so the url is neither
            // reread nor reloaded.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.url
                    viewModelUrl = viewModel.url;
                }
                // Switches the slot-0 listener to the current observable; a null model passes
                // null, which leaves the slot with nothing to watch.
                updateRegistration(0, viewModelUrl);
                if (viewModelUrl != null) {
                    viewModelUrlGet = viewModelUrl.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.webClient
                    viewModelWebClient = viewModel.webClient;
                }
                updateRegistration(1, viewModelWebClient);
                if (viewModelWebClient != null) {
                    viewModelWebClientGet = viewModelWebClient.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.webChromeClient
                    viewModelWebChromeClient = viewModel.webChromeClient;
                }
                updateRegistration(2, viewModelWebChromeClient);
                if (viewModelWebChromeClient != null) {
                    viewModelWebChromeClientGet = viewModelWebChromeClient.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.jsInterface
                    viewModelJsInterface = viewModel.jsInterface;
                }
                updateRegistration(3, viewModelJsInterface);
                if (viewModelJsInterface != null) {
                    viewModelJsInterfaceGet = viewModelJsInterface.get();
                }
            }
        }
        // The clients and the bridge are set before the URL, so the first load already runs
        // through them.
        if ((dirtyFlags & 0x32L) != 0 && viewModelWebClientGet != null) {
            this.webView.setWebViewClient(viewModelWebClientGet);
        }
        if ((dirtyFlags & 0x34L) != 0 && viewModelWebChromeClientGet != null) {
            // The progress bar is handed over before the client is installed, so the client has it
            // by its first progress callback.
            viewModelWebChromeClientGet.setProgressBar(this.progressBar);
            this.webView.setWebChromeClient(viewModelWebChromeClientGet);
        }
        if ((dirtyFlags & 0x38L) != 0 && viewModelJsInterfaceGet != null) {
            // The bridge is only reachable with JavaScript on.
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.addJavascriptInterface(viewModelJsInterfaceGet.getObject(), viewModelJsInterfaceGet.getName());
        }
        if ((dirtyFlags & 0x31L) != 0 && viewModelUrlGet != null) {
            // Runs on every pass that carries the url, viewModel or full-refresh bit, so a new
            // viewModel reloads the page even if the URL is the same.
            this.webView.loadUrl(viewModelUrlGet);
        }
    }
}
