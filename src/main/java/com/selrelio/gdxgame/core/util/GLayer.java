package com.selrelio.gdxgame.core.util;

/** The stage's layers, drawn back to front in this order. */
public enum GLayer {
	map, sprite, ui, top, most
}
