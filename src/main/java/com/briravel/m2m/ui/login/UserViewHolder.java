package com.briravel.m2m.ui.login;

import android.support.v7.widget.RecyclerView;

import com.briravel.m2m.databinding.UserLayoutBinding;
import com.briravel.m2m.model.User;

/**
 * Row of the saved-users list, bound to its user through data binding.
 */
public class UserViewHolder extends RecyclerView.ViewHolder {

    private final UserLayoutBinding mBinding;

    public UserViewHolder(UserLayoutBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(User user) {
        mBinding.setUser(user);
        mBinding.executePendingBindings();
    }
}
