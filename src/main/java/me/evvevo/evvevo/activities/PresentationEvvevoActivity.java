/*
 * Shows one evvevo from either the local Rush store or the server, and lets the user download,
 * play or delete it. Both sources are wrapped in EvvevoData so setViewData has a single path.
 * onCreate binds views in renderView first, then picks the source; the orientation decides which
 * view-data method runs. A background thread loads the cover, its Palette yields mPrimaryColor,
 * and that colour tints the toolbar and status bar and survives recreation as JSON in the saved
 * state. Delete and download move the screen between the stored and server states by refetching or
 * re-querying the store.
 */
package me.evvevo.evvevo.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import evvevo.me.shared.ColorHelpers;

import carbon.widget.Button;

import co.uk.rushorm.core.RushSearch;

import com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage;
import com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.api.EvvevoService;
import me.evvevo.evvevo.api.Future;
import me.evvevo.evvevo.download.EvvevoDownloader;
import me.evvevo.evvevo.helpers.SizeHelpers;
import me.evvevo.evvevo.models.Evvevo;
import me.evvevo.evvevo.models.EvvevoBuildGraph;
import me.evvevo.evvevo.storage.EvvevoFileSystem;

/**
 * Detail screen for one evvevo, keyed by the "evvevo" intent extra. It shows the stored copy
 * when one exists, otherwise the server copy.
 */
public class PresentationEvvevoActivity extends AppCompatActivity {

    /**
     * Set in onCreate from the store, replaced after a successful download and cleared by
     * deleteEvvevo.
     */
    Evvevo mEvvevo;
    /**
     * This is set only by a successful getEvvevo response, and downloadEvvevo reads it.
     */
    ApiMessageEvvevoEvvevoMessage mEvvevoMessage;

    /**
     * Chosen from the first generated palette and then reused. It is restored from saved state, so
     * a recreated screen keeps the same colours.
     */
    ColorHelpers.Color mPrimaryColor;

    RelativeLayout mProgressLayout;
    private TextView mPresentation;
    Button mDownloadButton;
    private Button mPlayButton;
    private Button mDeleteButton;
    ImageView mCover;
    Toolbar mToolbar;
    private AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    /**
     * isLocal decides how the cover string is used: as a file path decoded from disk, or as a URI
     * loaded through ImageLoader.
     */
    interface EvvevoData {

        public String getCover();
        public String getName();
        public String getPresentation();
        public boolean isLocal();

    }

    /**
     * When first is false, the overlay is shown here and hidden in onFinished. When first is true,
     * the overlay is left alone and is hidden later by a cover loader or by onFailure.
     */
    private void getEvvevo(final boolean first) {
        ApiMessageKeyKeyMessage apiMessageKeyKeyMessage = new ApiMessageKeyKeyMessage();
        // The key is the same "evvevo" extra that onCreate uses for the local lookup.
        apiMessageKeyKeyMessage.setModelKey(getIntent().getStringExtra("evvevo"));

        if (!first) {
            mProgressLayout.setVisibility(View.VISIBLE);
        }

        EvvevoService evvevoService = new EvvevoService(this);

        evvevoService.getFreeEvvevo(apiMessageKeyKeyMessage,
                new Future<ApiMessageEvvevoEvvevoMessage>() {

                    @Override
                    public void onSuccess(ApiMessageEvvevoEvvevoMessage apiMessageEvvevoEvvevoMessage) {
                        // The anonymous EvvevoData below reads this field on every call, not a
                        // captured copy.
                        mEvvevoMessage = apiMessageEvvevoEvvevoMessage;
                        setViewData(new EvvevoData() {
                            @Override
                            public String getCover() {
                                return mEvvevoMessage.getCover();
                            }

                            @Override
                            public String getName() {
                                return mEvvevoMessage.getName();
                            }

                            @Override
                            public String getPresentation() {
                                return mEvvevoMessage.getPresentation();
                            }

                            @Override
                            public boolean isLocal() {
                                return false;
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Failure shows a toast. No cover will be loaded, so on the first load the
                        // overlay is hidden here.
                        Toast.makeText(PresentationEvvevoActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                        mProgressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinished() {
                        // On a refetch, the overlay is hidden whatever the outcome. On the first
                        // load, the cover loader hides it once the image is set.
                        if (!first) {
                            mProgressLayout.setVisibility(View.GONE);
                        }
                    }

                });
    }

    /**
     * This must run before setViewData because it binds every view the later steps touch.
     * mAppBarLayout and mCollapsingToolbarLayout are looked up only in portrait.
     */
    private void renderView() {
        mProgressLayout = (RelativeLayout) findViewById(R.id.activity_presentation_evvevo_progress);
        mPresentation = (TextView) findViewById(R.id.activity_presentation_evvevo_presentation);
        mDownloadButton = (Button) findViewById(R.id.activity_presentation_evvevo_download);
        mPlayButton = (Button) findViewById(R.id.activity_presentation_evvevo_play);
        mDeleteButton = (Button) findViewById(R.id.activity_presentation_evvevo_delete);
        mCover = (ImageView) findViewById(R.id.activity_presentation_evvevo_cover);
        mToolbar = (Toolbar) findViewById(R.id.activity_presentation_evvevo_toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon closes this screen rather than starting a parent activity.
                finish();
            }
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The same orientation check in setViewData picks the data method that matches the views
        // looked up here.
        if (SizeHelpers.isPortrait(this)) {
            renderPortraitView();
        } else {
            renderLandscapeView();
        }
    }

    private void renderPortraitView() {
        mAppBarLayout = (AppBarLayout) findViewById(R.id.activity_presentation_evvevo_appbarlayout);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.activity_presentation_evvevo_toolbar_layout);
    }

    private void renderLandscapeView() {
        // In landscape the overlay is hidden straight away, so only portrait keeps it visible
        // until the cover arrives.
        mProgressLayout.setVisibility(View.GONE);
    }

    private void setPortraitViewData(final EvvevoData evvevo) {
        // When the app bar was not found, neither the title listener nor the cover loading is set
        // up.
        if (mAppBarLayout != null) {
            // Read now: the listener stays on the app bar after a delete clears the stored copy.
            final String name = evvevo.getName();
            mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

                // When true, the title was last cleared and may be set again. This keeps
                // setTitle(name) from repeating on every offset event while the bar stays
                // collapsed.
                boolean isShow = false;

                // Shows the title in the collapsing toolbar once the app bar is mostly collapsed
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    double scrollRangeLocal = appBarLayout.getTotalScrollRange();
                    if (scrollRangeLocal != 0) {
                        // For example, with a range of 400, an offset of -340 gives 85%, which is
                        // above 82, so the name is shown. An offset of -300 gives 75%, so the
                        // title is cleared. The zero check above avoids dividing by a bar that
                        // cannot scroll.
                        double percentage = Math.abs(verticalOffset) / scrollRangeLocal * 100;
                        if (percentage > 82) {
                            if (isShow) {
                                mCollapsingToolbarLayout.setTitle(name);
                                isShow = false;
                            }
                        } else {
                            mCollapsingToolbarLayout.setTitle("");
                            isShow = true;
                        }
                    } else {
                        mCollapsingToolbarLayout.setTitle("");
                        isShow = true;
                    }
                }

            });


            // Loading the cover blocks, so it runs on its own thread. Any exception while loading
            // or building the palette only hides the overlay.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap;
                        if (!evvevo.isLocal()) {
                            bitmap = ImageLoader.getInstance().loadImageSync(evvevo.getCover());
                        } else {
                            bitmap = BitmapFactory.decodeFile(evvevo.getCover());
                        }
                        // The palette is generated asynchronously, and the colours are applied in
                        // its listener.
                        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {

                                // Only the first palette picks the colour, choosing between the
                                // vibrant and dark vibrant swatches. Each swatch falls back to the
                                // gold colour when the palette lacks it.
                                if (mPrimaryColor == null) {
                                    int fallback = ContextCompat.getColor(PresentationEvvevoActivity.this, R.color.darker_gold_evvevo);
                                    mPrimaryColor = ColorHelpers.getBestColor(
                                            palette.getVibrantColor(fallback),
                                            palette.getDarkVibrantColor(fallback)
                                    );
                                }

                                mCollapsingToolbarLayout.setContentScrimColor(mPrimaryColor.getColorPrimary());
                                // The status bar scrim is a fixed translucent black, not taken
                                // from the cover.
                                mCollapsingToolbarLayout.setStatusBarScrimColor(ContextCompat.getColor(PresentationEvvevoActivity.this, R.color.black_trans80));
                                mCollapsingToolbarLayout.setExpandedTitleColor(mPrimaryColor.getTextColor());
                                mCollapsingToolbarLayout.setCollapsedTitleTextColor(mPrimaryColor.getTextColor());


                                PresentationEvvevoActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Window.setStatusBarColor exists only from Lollipop on.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            getWindow().setStatusBarColor(mPrimaryColor.getColorDarker());
                                        }

                                        mCover.setImageBitmap(bitmap);

                                        // The overlay is hidden only after the cover is set, so
                                        // the first load shows progress until the image is ready.
                                        mProgressLayout.setVisibility(View.GONE);

                                    }
                                });
                            }
                        });


                    } catch (Exception e) {
                        PresentationEvvevoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProgressLayout.setVisibility(View.GONE);
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Same loading as in portrait, but because there is no collapsing layout, the colours go to
     * the plain toolbar instead.
     */
    private void setLandscapeViewData(final EvvevoData evvevo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap;
                    if (!evvevo.isLocal()) {
                        bitmap = ImageLoader.getInstance().loadImageSync(evvevo.getCover());
                    } else {
                        bitmap = BitmapFactory.decodeFile(evvevo.getCover());
                    }

                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {

                            if (mPrimaryColor == null) {
                                int fallback = ContextCompat.getColor(PresentationEvvevoActivity.this, R.color.darker_gold_evvevo);
                                mPrimaryColor = ColorHelpers.getBestColor(
                                        palette.getVibrantColor(fallback),
                                        palette.getDarkVibrantColor(fallback)
                                );
                            }

                            PresentationEvvevoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        getWindow().setStatusBarColor(mPrimaryColor.getColorDarker());
                                    }

                                    mCover.setImageBitmap(bitmap);

                                    mProgressLayout.setVisibility(View.GONE);

                                    // The toolbar is tinted only when setSupportActionBar produced
                                    // an action bar.
                                    if (getSupportActionBar() != null) {
                                        mToolbar.setTitleTextColor(mPrimaryColor.getTextColor());
                                        mToolbar.setBackgroundColor(mPrimaryColor.getColorPrimary());
                                    }


                                }
                            });
                        }
                    });


                } catch (Exception e) {
                    PresentationEvvevoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProgressLayout.setVisibility(View.GONE);
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * mEvvevo is non-null only when a stored copy exists. Then play and delete are shown,
     * otherwise download.
     */
    final void setViewData(EvvevoData evvevo) {
        if (mEvvevo != null) {
            showPlayButton();
        } else {
            hidePlayButton();
        }

        // Both sources run through here. After a delete it runs again, which starts another cover
        // thread and, in portrait, adds another offset listener.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(evvevo.getName());
        }

        mPresentation.setText(evvevo.getPresentation());
        if (SizeHelpers.isPortrait(this)) {
            setPortraitViewData(evvevo);
        } else {
            setLandscapeViewData(evvevo);
        }

    }

    /**
     * Used both when a stored copy is found on load and after a download completes.
     */
    final void showPlayButton() {
        mPlayButton.setVisibility(View.VISIBLE);
        mDeleteButton.setVisibility(View.VISIBLE);
        mDownloadButton.setVisibility(View.GONE);
    }

    private void hidePlayButton() {
        mPlayButton.setVisibility(View.GONE);
        mDeleteButton.setVisibility(View.GONE);
        mDownloadButton.setVisibility(View.VISIBLE);
    }

    /**
     * The folder is removed while mEvvevo is still set, because the path lookup needs it. Only
     * then is the record deleted and the field cleared.
     */
    public void deleteEvvevo(View view) {
        EvvevoFileSystem.deleteEvvevoFolder(this, mEvvevo);
        mEvvevo.delete();
        mEvvevo = null;
        // Resets the label and enabled state that downloadEvvevo may have left behind.
        mDownloadButton.setText(R.string.download_evvevo);
        mDownloadButton.setEnabled(true);
        // The refetch shows the overlay and redraws from the server copy. Because mEvvevo is now
        // null, setViewData switches back to the download button.
        getEvvevo(false);
    }

    /**
     * Needs mEvvevoMessage, so it is usable only after the server fetch succeeded. Disabling the
     * button prevents a second parallel download.
     */
    public void downloadEvvevo(View view) {
        mDownloadButton.setText(R.string.download_in_progress);
        mDownloadButton.setEnabled(false);

        // The pending intent recreates this screen, with its parent stack, from the same intent.
        // FLAG_UPDATE_CURRENT updates the extras of a matching existing pending intent.
        PendingIntent pendingIntent = TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(this.getIntent())
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // The downloader is a shared instance obtained with the application context.
        EvvevoDownloader evvevoDownloader = EvvevoDownloader.getInstance(getApplicationContext());

        evvevoDownloader.DownloadAndStoreEvvevo(pendingIntent, mEvvevoMessage, new Future<EvvevoBuildGraph>() {

            @Override
            public void onSuccess(EvvevoBuildGraph evvevoBuildGraph) {
                // Re-reads the newly stored record by its key so that play and delete have a
                // record to use. The button change is posted to the main thread.
                mEvvevo = new RushSearch().whereEqual("key", mEvvevoMessage.getEvvevoKey()).findSingle(Evvevo.class);
                PresentationEvvevoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPlayButton();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                PresentationEvvevoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Restores the label and enabled state that were changed at the start, so
                        // the user can try again.
                        mDownloadButton.setText(R.string.download_evvevo);
                        mDownloadButton.setEnabled(true);
                    }
                });
            }

            @Override
            public void onFinished() {
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_presentation_evvevo);

        Log.d("SIZE", SizeHelpers.getScreenInch(this) + " ");

        // A miss, or a missing extra, leaves mEvvevo null and leads to the server fetch below.
        mEvvevo = new RushSearch().whereEqual("key", getIntent().getStringExtra("evvevo")).findSingle(Evvevo.class);

        // Must come before setViewData so that the views and the action bar exist.
        renderView();

        if (mEvvevo != null) {
            // Each getter reads mEvvevo at call time. isLocal is true, so the cover is decoded
            // from a file path.
            setViewData(new EvvevoData() {
                @Override
                public String getCover() {
                    return mEvvevo.getCover();
                }

                @Override
                public String getName() {
                    return mEvvevo.getName();
                }

                @Override
                public String getPresentation() {
                    return mEvvevo.getPresentation();
                }

                @Override
                public boolean isLocal() {
                    return true;
                }
            });
        } else {
            getEvvevo(true);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the colour saved as JSON so the palette choice is kept after recreation.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("color")) {
                mPrimaryColor = new Gson().fromJson(savedInstanceState.getString("color"), ColorHelpers.Color.class);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // If no cover colour was chosen yet, Gson writes "null", which reads back as null, and the
        // colour is then chosen again.
        savedInstanceState.putString("color", new Gson().toJson(mPrimaryColor));
    }

    public void playEvvevo(View view) {
        Intent intent = new Intent(this, PlayEvvevoActivity.class);
        // This depends on mEvvevo, so it works only while a stored copy exists, which is when the
        // play button is shown.
        intent.putExtra("evvevo", mEvvevo.getKey());
        // Passes the colours on so the play screen matches this one. Without a cover colour yet,
        // the play screen keeps its own.
        if (mPrimaryColor != null) {
            intent.putExtra("toolbar_color", mPrimaryColor.getColorPrimary());
            intent.putExtra("text_color", mPrimaryColor.getTextColor());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The colour is read from the window, so it is whatever was last applied, or the theme
            // default before a cover colour is set.
            intent.putExtra("status_bar_color", getWindow().getStatusBarColor());
        }
        startActivity(intent);
    }
}
