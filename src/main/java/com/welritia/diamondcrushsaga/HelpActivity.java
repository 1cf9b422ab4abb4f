package com.welritia.diamondcrushsaga;

/**
 * The home screen's help: how each of the four modes is played.
 */
public class HelpActivity extends ClassicHelp {

	@Override
	int layout() {
		return R.layout.help;
	}
}
