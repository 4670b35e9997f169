/*
 * A RecyclerView adapter that lists stored users, inflating one UserLayoutBinding per row and
 * letting UserViewHolder.bind fill it with the user at that position. The single click callback
 * given at construction is set on every row binding.
 */
package com.briravel.m2m.ui.login;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.briravel.m2m.databinding.UserLayoutBinding;
import com.briravel.m2m.model.User;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {

    UserClickCallback clickCallback;
    /**
     * Kept as passed, not copied.
     */
    List<User> data;

    public UserAdapter(UserClickCallback callback, List<User> users){
        data = users;
        clickCallback = callback;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UserLayoutBinding binding = UserLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false
        );
        // With a null callback, rows are created without one.
        if (clickCallback != null) {
            binding.setCallback(clickCallback);
        }
        return new UserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked to read from it.
        return data == null ? 0 : data.size();
    }

    public interface UserClickCallback {
        void onClick(User user);
    }
}
