/*
 * Turns a list of question replies into chat rows, each built from one layout that holds both a
 * doctor-side and a patient-side bubble. On every bind the avatar initial is read from shared
 * preferences, with "D" as the fallback. The reply's user type then picks which bubble is shown,
 * filled and styled, while the other bubble's texts are blanked. The list given to the constructor
 * is kept by reference and read on every bind and count.
 */
package calrilor.mmstanley.stanleyapp.ask;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.response.question_details.QuestionReply;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

import talneVik.font.ImageIcon;

class RecyclerViewAdapterDetails extends RecyclerView.Adapter<RecyclerViewAdapterDetails.ViewHolder> {
    private Context context;
    /**
     * Kept by reference; the position passed to onBindViewHolder indexes it directly, and
     * getItemCount reports its current size.
     */
    private List<QuestionReply> replyList;

    public RecyclerViewAdapterDetails(Activity context, List<QuestionReply> replyList) {
        this.context = context;
        this.replyList = replyList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // All rows share one layout whatever the view type, so the doctor or patient choice is
        // made at bind time by toggling visibility, and any holder can be reused for either kind
        // of reply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_other, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {


        // Applied on every bind, whatever the reply's user type, so both bubbles always have the
        // doctor icon available.
        ImageIcon.imageLogo.apply(context, viewHolder.tv_doctor_icon);

        try {
            // The preference is read up to three times. A null or empty stored value shows "D",
            // and so does any exception thrown while reading it or setting the text, since every
            // catch branch does the same thing.
            if (SharedPreference.getDefaults(context, "first_letter") != null && !SharedPreference.getDefaults(context, "first_letter").isEmpty()) {

                viewHolder.tv_user_icon.setText(SharedPreference.getDefaults(context, "first_letter"));

            } else {
                viewHolder.tv_user_icon.setText("D");
            }
        } catch (NumberFormatException nf) {
            viewHolder.tv_user_icon.setText("D");

        } catch (NullPointerException ne) {
            viewHolder.tv_user_icon.setText("D");
        } catch (Exception e) {
            viewHolder.tv_user_icon.setText("D");
        }


        // Matching is exact and case-sensitive: "doctor" shows ln_one and hides ln_two, and
        // "patient" does the reverse.
        switch (replyList.get(i).getUsertype()) {
            case "doctor":
                viewHolder.ln_two.setVisibility(View.GONE);
                viewHolder.ln_one.setVisibility(View.VISIBLE);
                // The weights swap with the side: the shown container gets 1.0 and the hidden one
                // 7.5, and the patient case below mirrors this.
                viewHolder.ln_two.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 7.5f));
                viewHolder.ln_one.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                // Clearing the other bubble's background and texts matters because holders are
                // recycled; without it, a row last bound as a patient reply would keep that bubble
                // and its text when rebound as a doctor reply.
                viewHolder.ll_patient.setBackground(null);
                viewHolder.ll_doctor.setBackground(context.getResources().getDrawable(R.drawable.bg_msg_doc));
                viewHolder.dct_msg.setText(replyList.get(i).getReply());
                viewHolder.dct_msg.setTextColor(context.getResources().getColor(R.color.linkedin));
                viewHolder.dct_date.setText(replyList.get(i).getReplydate());
                viewHolder.ptn_msg.setText("");
                viewHolder.ptn_date.setText("");
                break;
            case "patient":
                viewHolder.ln_two.setVisibility(View.VISIBLE);
                viewHolder.ln_one.setVisibility(View.GONE);
                viewHolder.ln_two.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                viewHolder.ln_one.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 7.5f));
                viewHolder.ll_doctor.setBackground(null);
                viewHolder.ll_patient.setBackground(context.getResources().getDrawable(R.drawable.bg_msg_from));
                // The text colour is set on every bind so that a recycled row never keeps a colour
                // from an earlier bind.
                viewHolder.ptn_msg.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.ptn_msg.setText(replyList.get(i).getReply());
                viewHolder.ptn_date.setText(replyList.get(i).getReplydate());
                viewHolder.dct_msg.setText("");
                viewHolder.dct_date.setText("");
                break;

        }


    }

    @Override
    public int getItemCount() {

        return replyList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ptn_date, ptn_msg, dct_date, dct_msg, tv_user_icon, tv_doctor_icon;
        LinearLayout ln_two, ln_one, ll_patient, ll_doctor;


        ViewHolder(View view) {
            super(view);
            ptn_date = (TextView) view.findViewById(R.id.ptn_date);
            ptn_msg = (TextView) view.findViewById(R.id.ptn_msg);
            dct_date = (TextView) view.findViewById(R.id.dct_date);
            dct_msg = (TextView) view.findViewById(R.id.dct_msg);
            ln_two = (LinearLayout) view.findViewById(R.id.ln_two);
            ln_one = (LinearLayout) view.findViewById(R.id.ln_one);
            ll_patient = (LinearLayout) view.findViewById(R.id.ll_patient);
            ll_doctor = (LinearLayout) view.findViewById(R.id.ll_doctor);
            tv_doctor_icon = (TextView) view.findViewById(R.id.tv_doctor_icon);
            tv_user_icon = (TextView) view.findViewById(R.id.tv_user_icon);

        }
    }
}
