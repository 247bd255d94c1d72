/*
 * Lists discharge documents fetched with the stored token and opens the one that is tapped.
 * onCreate starts Crashlytics, sets the full-screen window, picks the title from the "Language"
 * preference and shows the framelayout loading overlay before calling doDischarge. doDischarge
 * sends the "token" preference through the Retrofit API. On a 200 reply with a non-empty list it
 * attaches a DischargeAdapter, and the overlay is hidden on every response and on failure. Each
 * row shows a file-type icon, or the picture itself for png. A tap opens BrowserActivity with the
 * file address, or ShowImageAll for png.
 */
package calrilor.mmstanley.stanleyapp.discharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.browser.BrowserActivity;
import calrilor.mmstanley.stanleyapp.response.discharge.DischargeResponse;
import calrilor.mmstanley.stanleyapp.response.discharge.Dischargelist;
import calrilor.mmstanley.stanleyapp.retroGit.APIClient;
import calrilor.mmstanley.stanleyapp.retroGit.APIInterface;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import talneVik.dialogAlert.ShowImageAll;

public class Discharge extends Activity implements View.OnClickListener {
    ImageView backarrow;
    TextView data0;
    APIInterface apiInterface;
    FrameLayout framelayout;
    RecyclerView rv_list_discharge;
    SharedPreferences sharedpreferences;
    SharedPreferences languagePreferences;
    String language;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // requestWindowFeature has to run before setContentView, otherwise Android throws when the
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.act_discharge);
        // Built once here; doDischarge depends on it being set before it is called at the end of
        // onCreate.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        data0 = (TextView) findViewById(R.id.data0);
        framelayout = (FrameLayout) findViewById(R.id.framelayout);

        sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        // Only "e" and "t" set a title string; the default "" leaves the layout's own text in
        // place.
        language = languagePreferences.getString("Name", "");
        if (language == null) {
            data0.setText(R.string.nav_discharge_ta);
        } else {
            if (language.equals("e")) {
                data0.setText(R.string.nav_discharge_en);
            } else if (language.equals("t")) {
                data0.setText(R.string.nav_discharge_ta);
            }
        }

        backarrow.setOnClickListener(this);
        rv_list_discharge = (RecyclerView) findViewById(R.id.rv_list_discharge);
        rv_list_discharge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The overlay stays up until one of the request callbacks hides it.
        framelayout.setVisibility(View.VISIBLE);
        doDischarge();
    }

    private void doDischarge() {
        // enqueue runs the call asynchronously. Retrofit on Android delivers these callbacks on
        // the main thread, so they can touch views directly.
        apiInterface.doDischarge(SharedPreference.getDefaults(this, "token")).enqueue(new Callback<DischargeResponse>() {
            @Override
            public void onResponse(Call<DischargeResponse> call, Response<DischargeResponse> response) {
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // hides the overlay and shows "Server Error".
                if (response.code() == 200) {
                    // A null or empty list leaves the RecyclerView with no adapter, so nothing is
                    // listed and no message is shown.
                    if (response.body().getDischargelist() != null && response.body().getDischargelist().size() > 0) {
                        rv_list_discharge.setAdapter(new DischargeAdapter(Discharge.this, response.body().getDischargelist()));
                    }
                    framelayout.setVisibility(View.GONE);
                } else {
                    framelayout.setVisibility(View.GONE);
                    Toast.makeText(Discharge.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DischargeResponse> call, Throwable t) {
                // Reached on network errors or when the response cannot be processed; hiding the
                // overlay keeps the screen from staying blocked.
                framelayout.setVisibility(View.GONE);
                Toast.makeText(Discharge.this, "Network or Server Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backarrow:
                onBackPressed();
                break;
        }
    }


    /**
     * As an inner class it uses Discharge.this for inflating, for Glide and for starting
     * activities. The list is kept by reference and indexed by adapter position.
     */
    private class DischargeAdapter extends RecyclerView.Adapter<DischargeAdapter.MyViewHolder> {
        List<Dischargelist> dischargelist;

        public DischargeAdapter(Discharge discharge, List<Dischargelist> dischargelist) {
            this.dischargelist = dischargelist;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(Discharge.this).inflate(R.layout.discharge_adapter, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tv_title.setText(dischargelist.get(position).getTitle());
            // Extension matching is exact and case-sensitive. A value other than docx, pdf or png
            // clears the image, so a reused row keeps no icon from its previous bind.
            if (dischargelist.get(position).getFileext().equals("docx")) {
                // For docx and pdf a bundled icon is used as the load, placeholder and error image
                // alike, so the row shows that icon whatever happens.
                Glide.with(Discharge.this)
                        .load(R.drawable.ic_docx_file)
                        .placeholder(R.drawable.ic_docx_file)
                        .error(R.drawable.ic_docx_file)
                        .into(holder.iv_image);
            } else if (dischargelist.get(position).getFileext().equals("pdf")) {
                Glide.with(Discharge.this)
                        .load(R.drawable.ic_google_drive_pdf)
                        .placeholder(R.drawable.ic_google_drive_pdf)
                        .error(R.drawable.ic_google_drive_pdf)
                        .into(holder.iv_image);
            } else if (dischargelist.get(position).getFileext().equals("png")) {
                // For png the file address is loaded as a remote image, scaled to fit. The splash
                // logo is shown while it loads and if it fails.
                Glide.with(Discharge.this)
                        .load(dischargelist.get(position).getFile())
                        .placeholder(R.drawable.app_logo_splash)
                        .fitCenter()
                        .error(R.drawable.app_logo_splash)
                        .into(holder.iv_image);
            } else {
                // Cancels any pending Glide load into this view, so a late png result cannot land
                // in a row that has been rebound to another file type.
                Glide.clear(holder.iv_image);
                holder.iv_image.setImageDrawable(null);
            }

            // Each bind sets a new listener that replaces the previous one. The row is looked up
            // at click time through getAdapterPosition, so the tap uses the holder's current
            // position.
            holder.ll_view_zoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // docx, pdf and any unrecognised extension all open BrowserActivity with the
                    // file address as viewUrl; only png goes to ShowImageAll.
                    if (dischargelist.get(holder.getAdapterPosition()).getFileext().equals("docx")) {
                        Discharge.this.startActivity(new Intent(Discharge.this, BrowserActivity.class).putExtra("viewUrl", dischargelist.get(holder.getAdapterPosition()).getFile()));
                    } else if (dischargelist.get(holder.getAdapterPosition()).getFileext().equals("pdf")) {
                        Discharge.this.startActivity(new Intent(Discharge.this, BrowserActivity.class).putExtra("viewUrl", dischargelist.get(holder.getAdapterPosition()).getFile()));
                    } else if (dischargelist.get(holder.getAdapterPosition()).getFileext().equals("png")) {
                        // Constructed with the activity and the file address; the instance is not
                        // stored.
                        new ShowImageAll(Discharge.this, dischargelist.get(holder.getAdapterPosition()).getFile());
                    } else {
                        Discharge.this.startActivity(new Intent(Discharge.this, BrowserActivity.class).putExtra("viewUrl", dischargelist.get(holder.getAdapterPosition()).getFile()));
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the list given at construction, which holds at least one entry because
            // doDischarge only attaches the adapter to a non-empty list.
            return dischargelist.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_image;
            TextView tv_title;
            LinearLayout ll_view_zoom;

            public MyViewHolder(View view) {
                super(view);
                iv_image = (ImageView) view.findViewById(R.id.iv_image);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                ll_view_zoom = (LinearLayout) view.findViewById(R.id.ll_view_zoom);
            }
        }
    }
}
