/*
 * Shows a list of NoteObj in a RecyclerView, one note_item row per note, and passes row taps to an
 * OnNoteClickListener. Each bind stores the note in the row's tag and attaches one shared click
 * listener, which reads the tag back to find the tapped note.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.NoteObj;

import java.util.ArrayList;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteViewHolder> {

    public NoteAdapter(ArrayList<NoteObj> notes, OnNoteClickListener listener) {
        this.notes = notes;
        this.listener = listener;
    }

    /**
     * Field initializers run before the constructor body, so this null is always replaced by the
     * constructor's list; getItemCount and binding read the list directly, so outside changes to
     * it need an adapter notify call to appear.
     */
    public ArrayList<NoteObj> notes = null;
    private OnNoteClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        final NoteObj note = notes.get(position);
        holder.rootView.setTag(note);
        holder.rootView.setOnClickListener(clickListener);

        // Row text is the note's date and its text joined by one space.
        holder.nameView.setText(String.format("%s %s",note.getDate(),note.getNote()));
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NoteObj note = (NoteObj) v.getTag();
            int id = v.getId();

            // The listener is attached only to rootView, looked up by R.id.rootview, so this check
            // passes for every row tap.
            if (id == R.id.rootview) {
                listener.onNoteClick(note);
            }
        }
    };

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public interface OnNoteClickListener {
        void onNoteClick(NoteObj note);
    }

    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootview);
            nameView = itemView.findViewById(R.id.nameTv);
        }
    }
}
