package com.selrelio.gdxgame.core.actor;

/**
 * The group a screen or dialog puts its particle effects in; added last, it draws them above the
 * rest. free() drops the effects with the group.
 */
public class GEffectGroup extends GGroupEx {
}
