/*
 * Request type with no fields, so instances carry no data.
 */
package com.norvevik.besoccer.app.models.promotions

class PromotionNewsRequest {}
