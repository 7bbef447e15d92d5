/*
 * Pairs a hash with a promotion id; both are nullable and mutable.
 */
package com.norvevik.besoccer.app.models.promotions

class RegisterPromotionRequest(var hash: String?, var promoId: String?) {
}
