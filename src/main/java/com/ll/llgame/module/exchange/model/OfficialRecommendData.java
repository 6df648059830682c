package com.ll.llgame.module.exchange.model;

/**
 * What the official recommend block shows.
 */
public class OfficialRecommendData {
}
