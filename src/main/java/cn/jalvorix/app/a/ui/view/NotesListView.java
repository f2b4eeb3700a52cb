/*
 * Drawer popup that lists notes in a vertical RecyclerView with gray dividers and a close control.
 * The adapter is built once in onCreate from whatever list and click listener the fields hold at
 * that moment. That means setDatas and setAdapterClick must be called before the drawer is first
 * created.
 */
package cn.jalvorix.app.a.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.NoteObj;

import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;

import app.adapter.NoteAdapter;

import androidx.core.content.ContextCompat;

public class NotesListView extends DrawerPopupView {

    private RecyclerView noteList;
    private NoteAdapter adapter;
    private NoteAdapter.OnNoteClickListener adapterClickListener;
    /**
     * Starts as an empty list so onCreate can build the adapter even if setDatas was never called.
     */
    private ArrayList<NoteObj> notes;

    public NotesListView(@NonNull Context context) {
        super(context);
        this.notes = new ArrayList<>();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.notes_list_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.close_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NotesListView.this.dismiss();
            }
        });
        noteList = findViewById(R.id.note_list);
        // Dividers are drawn between the vertically stacked items using the gray drawable set on
        // the next line.
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_gray_view));
        // The adapter receives the references held right now, so a list or listener assigned after
        // this line does not reach it.
        adapter = new NoteAdapter(notes, adapterClickListener);
        noteList.setLayoutManager(new LinearLayoutManager(getActivity()));
        noteList.addItemDecoration(decoration);
        noteList.setAdapter(adapter);
    }

    // 点击事件绑定
    public void setAdapterClick(NoteAdapter.OnNoteClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public void setDatas(ArrayList<NoteObj> notes) {
        this.notes = notes;
    }
}
