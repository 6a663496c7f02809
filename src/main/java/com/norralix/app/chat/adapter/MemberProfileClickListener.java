/*
 * Opens a member's profile page on tap, using the ProfileSummary that bindMember stored on the
 * icon under image_tag.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.chat.tencentim.model.ProfileSummary;

class MemberProfileClickListener implements View.OnClickListener {
    final GroupMemberAdapter owner;

    MemberProfileClickListener(GroupMemberAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        ProfileSummary profileSummary = (ProfileSummary) view.getTag(R.id.image_tag);
        // The identifier must be a decimal integer string; anything else makes parseInt throw.
        PersonCenterActivity1.start(owner.activity, Integer.parseInt(profileSummary.getIdentifier()), profileSummary.getName());
    }
}
