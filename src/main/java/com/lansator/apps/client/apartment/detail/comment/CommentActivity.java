/*
 * Lists a room type's comments under a header photo. The first request asks for all comments; its
 * answer fixes the tag list and builds the chip row once. Later requests only replace the list. A
 * chip click marks that chip alone as selected, then reloads the list filtered by the chip's tag,
 * or unfiltered for the first chip. The chip positions depend on the tags stored from the first
 * answer: chip p for p greater than 0 stands for tags[p - 1].
 */
package com.lansator.apps.client.apartment.detail.comment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.BaseData;
import com.lansator.apps.client.returndto.CommentDTO;
import com.lansator.apps.client.returndto.CommentTag;
import com.lansator.libs.ui.CustomGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentListAdapter;
import unnamed.CommentType;
import unnamed.CommentTypeAdapter2;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

/**
 * All comments of one room type ("roomId"), under the room's first photo ("url"). The chips on top
 * are "all" and the room's comment tags; picking one loads the comments that carry it.
 */
public class CommentActivity extends BaseActivity {
    /**
     * Sent as room_type_id; it is 0 when the intent has no "roomId".
     */
    private int roomId;
    private ListView listView;
    private CustomGridView typesView;
    /**
     * The chip models in display order: index 0 is "all", and index i is tag i - 1.
     */
    private List<CommentType> types = new ArrayList<>();
    /**
     * Stays null until the first answer arrives; loadComments uses that null to know when to build
     * the chips.
     */
    private List<CommentTag> tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.detail_comment_title);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        roomId = getIntent().getIntExtra("roomId", 0);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"), (ImageView) findViewById(R.id.comment_image));
        listView = (ListView) findViewById(R.id.comment_list);
        typesView = (CustomGridView) findViewById(R.id.comment_types);
        typesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is decided by identity with the clicked model, so exactly one chip
                // ends up selected.
                for (CommentType type : types) {
                    type.setSelected(type == types.get(position));
                }
                ((CommentTypeAdapter2) typesView.getAdapter()).notifyDataSetChanged();
                // For example, clicking the third chip (position 2) loads the comments tagged
                // tags.get(1).getName().
                loadComments(position == 0 ? null : tags.get(position - 1).getName());
            }
        });
        loadComments(null);
    }

    /**
     * Loads the comments with the given tag, all of them for null. The chips are built from the
     * first answer only.
     */
    private void loadComments(String tag) {
        RequestParams params = new RequestParams();
        params.put("room_type_id", roomId);
        params.put("tag", tag);
        new HttpClient(this).get(ServerCfg.HOSTNEW, "comment/get_list", params, new ResponseCallback<CommentListDTO>() {
            @Override
            public void onSuccess(CommentListDTO dto) {
                // Only the first answer sets tags and builds the chips, so filtered answers never
                // add duplicate chips.
                if (tags == null) {
                    tags = dto.data.tags;
                    // The "all" count is the number of comments in that first, unfiltered answer.
                    showTypes(dto.data.list.size());
                }
                // A fresh adapter is set for each answer, replacing the rows from the previous
                // filter.
                listView.setAdapter(new CommentListAdapter(CommentActivity.this, dto.data.list));
            }
        }.showTip());
    }

    private void showTypes(int total) {
        CommentType all = new CommentType();
        // The label is the "all" text followed by the count in brackets, for example "…(12)".
        all.setName(getString(R.string.detail_comment_all) + "(" + total + ")");
        all.setSelected(true);
        types.add(all);
        for (CommentTag tag : tags) {
            CommentType type = new CommentType();
            // Each tag chip shows its name and its click_num in brackets; these chips start
            // unselected.
            type.setName(tag.getName() + "(" + tag.getClick_num() + ")");
            types.add(type);
        }
        typesView.setAdapter(new CommentTypeAdapter2(this, types));
    }

    /** Answer of comment/get_list: the room's comment tags with their counts, and the comments. */
    public static class CommentListDTO extends BaseData {
        Data data;

        static class Data {
            List<CommentTag> tags;
            List<CommentDTO> list;
        }
    }
}
