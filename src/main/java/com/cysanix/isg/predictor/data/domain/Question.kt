/*
 * Sealed base for question types that stores the round each question belongs to; MultiQuestion is
 * one subclass.
 */
package com.cysanix.isg.predictor.data.domain

sealed class Question(val round: Int)
