package com.ralnevio.documentreader.api;

import mx.com.rallaren.selsator.jal.R;

/**
 * Animators of the capture overlay: the document's turn from front to back.
 */
public final class AnimatorIds {
    /**
     * Resource ids under R.animator, not Animator objects; they must be inflated before use.
     */
    public static final int frontAnimator = R.animator.reader_card_front,
                            backAnimator = R.animator.reader_card_back;
}
