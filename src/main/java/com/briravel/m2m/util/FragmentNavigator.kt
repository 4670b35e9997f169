/*
 * Swaps fragments in a container using callbacks from a FragmentNavigatorTransition, which supply
 * the manager, the new fragment, its optional arguments, the container and the caller's name.
 * navigateTo animates the swap and records the previous and active fragment in the UserRepository.
 * backNavigateTo does the same swap with no animation and no repository update.
 */
package com.briravel.m2m.util

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.ViewGroup
import com.briravel.m2m.R
import com.briravel.m2m.repository.UserRepository

class FragmentNavigator(repo: UserRepository) {

    var mRepository = repo

    fun navigateTo(transition: FragmentNavigatorTransition) {

        var transaction = transition.onProvideFragmentManager().beginTransaction()
        // Custom animations apply only to operations added after this call, so it must stay before
        // replace.
        transaction.setCustomAnimations(
            R.anim.slide_in_left,
            R.anim.slide_out_right)
        val fragment = transition.onCreateFragment()

        var bundle = transition.onSetBundle()

        if(bundle != null)
            fragment.arguments = bundle

        var containerTransition = transition.onProvideContainer()

        // With a null container nothing is replaced, yet the repository is still updated and the
        // empty transaction is committed.
        if(containerTransition != null)
        transaction.replace(containerTransition.id, fragment , fragment.javaClass.name)

        mRepository.setPreviousFragment(transition.onProvideSelfName())
        mRepository.setActiveFragment(fragment)

        transaction.commit()

    }

    fun backNavigateTo(transition: FragmentNavigatorTransition) {

        var transaction = transition.onProvideFragmentManager().beginTransaction()
        val fragment = transition.onCreateFragment()

        var bundle = transition.onSetBundle()

        if(bundle != null)
            fragment.arguments = bundle

        var containerTransition = transition.onProvideContainer()

        if(containerTransition != null)
            transaction.replace(containerTransition.id, fragment , fragment.javaClass.name)


        transaction.commit()
    }

    interface FragmentNavigatorTransition {

        fun onProvideFragmentManager() : FragmentManager

        fun onCreateFragment() : Fragment

        fun onSetBundle() : Bundle?

        fun onProvideContainer() : ViewGroup?

        fun onProvideSelfName(): String
    }

}
