/*
 * Binds question summaries to rows showing date, question text, a user initial, an unread-count
 * badge and the last reply, and opens AskExpertsQuestion for the tapped question. The list is kept
 * as the reference passed in and read on each bind and click, so counts and rows follow that list.
 * Tapping a row clears its badge and stores the question id and a "noti_identify" value before
 * starting the screen.
 */
package calrilor.mmstanley.stanleyapp.ask;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import calrilor.mmstanley.stanleyapp.R;
import calrilor.mmstanley.stanleyapp.response.Question;
import calrilor.mmstanley.stanleyapp.sharedPreference.SharedPreference;

class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    public static final String TAG = RecyclerViewAdapter.class.getSimpleName();
    private List<Question> questions;
    private Activity context;

    public RecyclerViewAdapter(Activity context, List<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    @NonNull
    public RecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.convisation_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder Vholder, int i) {
        Vholder.bt_date.setText(questions.get(i).getDate());
        Vholder.tv_question.setText(questions.get(i).getQuestion());
        try{
            // The stored "first_letter" preference is shown when non-empty; a missing or empty
            // value, or any exception while reading it, falls back to "D".
            if (SharedPreference.getDefaults(context, "first_letter") != null && !(SharedPreference.getDefaults(context, "first_letter").isEmpty())) {
                Vholder.tv_user_first_letter.setText(SharedPreference.getDefaults(context, "first_letter"));
            }else{
                Vholder.tv_user_first_letter.setText("D");
            }
        }catch (NumberFormatException e){
            Vholder.tv_user_first_letter.setText("D");
        } catch (NullPointerException eee){
            Vholder.tv_user_first_letter.setText("D");
        } catch (Exception es){
            Vholder.tv_user_first_letter.setText("D");
        }
        // A badge appears only for a count that is non-null, non-empty and not "0": "3" shows a
        // circled 3, while "0" or "" clears text and background so a recycled row keeps no earlier
        // badge.
        if (questions.get(i).getUnread() != null && !questions.get(i).getUnread().equals("") && !questions.get(i).getUnread().isEmpty() && !(questions.get(i).getUnread()).equals("0")) {
            Vholder.tv_unread_msg_count.setText("" + questions.get(i).getUnread());
            Vholder.tv_unread_msg_count.setBackground(context.getResources().getDrawable(R.drawable.bg_circle));

        } else {
            Vholder.tv_unread_msg_count.setBackground(null);
            Vholder.tv_unread_msg_count.setText("");
        }
        if (questions.get(i).getLastmessage() != null && !questions.get(i).getLastmessage().equals("") && !questions.get(i).getLastmessage().isEmpty()) {
            Vholder.tv_last_answer.setText("" + questions.get(i).getLastmessage());
        } else {
            // Rows without a last message show a prompt instead.
            Vholder.tv_last_answer.setText("Ask your Questions...?");
        }

        Vholder.ln_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vholder.tv_unread_msg_count.setBackground(null);
                Vholder.tv_unread_msg_count.setText("");
                SharedPreference.setDefaults(context,"noti_identify","11");
                // The position is read at click time through getAdapterPosition, not the bound
                // index i, which can be stale after items move. The "11" written just above is the
                // same value AskExpertsQuestion.onDestroy writes after a back press.
                SharedPreference.setDefaults(context, "noti_click_pos", questions.get(Vholder.getAdapterPosition()).getQuestid() + "");
                Log.e(TAG,"CLICK_POS "+ SharedPreference.getDefaults(context,"noti_click_pos"));

                Intent intent = new Intent(context, AskExpertsQuestion.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("questionId", questions.get(Vholder.getAdapterPosition()).getQuestid());
                // These extras are the two AskExpertsQuestion.onResume reads: "questionId" and
                // "backOption".
                intent.putExtra("backOption", 1);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_question, bt_date, tv_unread_msg_count, tv_last_answer, tv_user_first_letter;
        LinearLayout ln_layout;

        /**
         * Looks up the row views once per inflated row, so each bind only sets values.
         */
        ViewHolder(View view) {
            super(view);
            tv_question = view.findViewById(R.id.tv_question);
            bt_date = view.findViewById(R.id.bt_date);
            ln_layout = (LinearLayout) view.findViewById(R.id.ln_layout);
            tv_unread_msg_count = view.findViewById(R.id.tv_unread_msg_count);
            tv_last_answer = view.findViewById(R.id.tv_last_answer);
            tv_user_first_letter = view.findViewById(R.id.tv_user_first_letter);

        }
    }

}
