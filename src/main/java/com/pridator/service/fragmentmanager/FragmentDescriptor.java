/*
 * Describes one fragment push: the fragment, its tag and two flags, assembled through the nested
 * Builder for IMogoFragmentManager.push. The flags default to notifying the main module and to no
 * transition.
 */
package com.pridator.service.fragmentmanager;

import androidx.fragment.app.Fragment;

public class FragmentDescriptor {

    /**
     * Stays null unless fragment is called on the Builder.
     */
    private Fragment mFragment;

    private String mTag;

    private  boolean mNotifyMainModule = true;

    private boolean mHasTransition = false;

    public Fragment getFragment() {
        return mFragment;
    }

    public String getTag() {
        return mTag;
    }

    public boolean isNotifyMainModule() {
        return mNotifyMainModule;
    }

    public boolean hasTransition() {
        return mHasTransition;
    }

    public static class Builder {

        /**
         * The setters write straight into this single instance, so build returns the same object
         * every time and later setter calls still change a descriptor already built.
         */
        private FragmentDescriptor descriptor;

        public Builder() {
            descriptor = new FragmentDescriptor();
        }

        public Builder fragment(Fragment fragment) {
            descriptor.mFragment = fragment;
            return this;
        }

        public Builder tag(String tag) {
            descriptor.mTag = tag;
            return this;
        }

        public Builder notifyMainModule(boolean notifyMainModule) {
            descriptor.mNotifyMainModule = notifyMainModule;
            return this;
        }

        public Builder hasTransition(boolean hasTransition) {
            descriptor.mHasTransition = hasTransition;
            return this;
        }

        public FragmentDescriptor build() {
            return descriptor;
        }
    }
}
