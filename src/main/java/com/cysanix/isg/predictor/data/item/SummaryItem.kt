/*
 * Empty marker interface implemented by the summary header and answer items.
 */
package com.cysanix.isg.predictor.data.item

interface SummaryItem
