package com.welritia.diamondcrushsaga;

/**
 * Challenge's first-level help, opened by ChallengeActivity while the stored Challenge level is 0.
 */
public class challengeHelp extends ClassicHelp {

	@Override
	int layout() {
		return R.layout.challengehelp;
	}
}
