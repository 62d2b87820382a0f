package com.velvenor.gxjobslearningsystem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.TreeZTreeNode;
import com.velvenor.gxjobslearningsystem.ui.ChapterDirectoryFragment;
import com.velvenor.gxjobslearningsystem.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The chapter tree of a book as an indented list. Nodes are placed by id and pId: a node whose pId
 * is no node's id is a root. Tapping a node with children opens or closes it; tapping a leaf (a
 * courseware) asks the fragment to show its menu. Nodes down to expandLevel (roots are level 1)
 * start open.
 */
public class DirectoryAdapter extends BaseAdapter {
    private BaseVolleyActivity context;
    private ChapterDirectoryFragment fragment;
    /**
     * The caller's list, kept by reference: notifyDataSetChanged rebuilds the tree from it.
     */
    private ArrayList<TreeZTreeNode> nodes;
    private int expandLevel;
    private HashMap<String, ArrayList<TreeZTreeNode>> children = new HashMap<>();
    private ArrayList<TreeZTreeNode> roots = new ArrayList<>();
    private HashSet<String> expandedIds = new HashSet<>();
    private boolean expandLevelApplied;
    /**
     * The rows shown: the nodes whose ancestors are all open, in tree order, with their levels.
     */
    private ArrayList<TreeZTreeNode> visibleNodes = new ArrayList<>();
    private ArrayList<Integer> visibleLevels = new ArrayList<>();

    /**
     * Sets itself as listView's item click listener (the list has no header views). Nothing here
     * throws IllegalAccessException; it is declared because the caller catches it.
     */
    public DirectoryAdapter(ListView listView, BaseVolleyActivity context, ArrayList<TreeZTreeNode> nodes,
                            int expandLevel, ChapterDirectoryFragment fragment) throws IllegalAccessException {
        this.context = context;
        this.nodes = nodes;
        this.expandLevel = expandLevel;
        this.fragment = fragment;
        buildTree();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreeZTreeNode node = visibleNodes.get(position);
                if (hasChildren(node)) {
                    if (!expandedIds.remove(node.getId())) {
                        expandedIds.add(node.getId());
                    }
                    notifyDataSetChanged();
                } else {
                    DirectoryAdapter.this.fragment.showCoursewareMenu(node);
                }
            }
        });
    }

    /**
     * Places the nodes by id and pId (the first time there are nodes, those down to expandLevel
     * are opened) and lists the rows to show.
     */
    private void buildTree() {
        HashSet<String> ids = new HashSet<>();
        for (TreeZTreeNode node : nodes) {
            ids.add(node.getId());
        }
        children.clear();
        roots.clear();
        for (TreeZTreeNode node : nodes) {
            if (ids.contains(node.getpId())) {
                ArrayList<TreeZTreeNode> list = children.get(node.getpId());
                if (list == null) {
                    list = new ArrayList<>();
                    children.put(node.getpId(), list);
                }
                list.add(node);
            } else {
                roots.add(node);
            }
        }
        if (!expandLevelApplied && !roots.isEmpty()) {
            openToExpandLevel(roots, 1);
            expandLevelApplied = true;
        }
        visibleNodes.clear();
        visibleLevels.clear();
        addVisible(roots, 1);
    }

    private void addVisible(ArrayList<TreeZTreeNode> list, int level) {
        for (TreeZTreeNode node : list) {
            visibleNodes.add(node);
            visibleLevels.add(level);
            if (hasChildren(node) && expandedIds.contains(node.getId())) {
                addVisible(children.get(node.getId()), level + 1);
            }
        }
    }

    private boolean hasChildren(TreeZTreeNode node) {
        return children.containsKey(node.getId());
    }

    private void openToExpandLevel(ArrayList<TreeZTreeNode> list, int level) {
        for (TreeZTreeNode node : list) {
            if (level <= expandLevel && hasChildren(node)) {
                expandedIds.add(node.getId());
                openToExpandLevel(children.get(node.getId()), level + 1);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        buildTree();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public TreeZTreeNode getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_directory, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TreeZTreeNode node = visibleNodes.get(position);
        // Each level is indented by 16dp more than its parent.
        int indent = ViewUtil.dip2px(context, 16);
        convertView.setPadding(indent * visibleLevels.get(position), convertView.getPaddingTop(),
                convertView.getPaddingRight(), convertView.getPaddingBottom());
        if (hasChildren(node)) {
            holder.tvExpand.setText(expandedIds.contains(node.getId()) ? R.string.directory_expanded
                    : R.string.directory_collapsed);
        } else {
            holder.tvExpand.setText(R.string.directory_leaf);
        }
        holder.tvName.setText(node.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView tvExpand;
        TextView tvName;

        ViewHolder(View view) {
            tvExpand = (TextView) view.findViewById(R.id.tv_directory_expand);
            tvName = (TextView) view.findViewById(R.id.tv_directory_name);
        }
    }
}
