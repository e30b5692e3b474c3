/*
 * Notification title and text, sealed to two forms: come-back without a word, or a word.
 */
package com.lorravia.learngo.utils

sealed class LearnGoNotification(val title: String, val text: String) {
    class ComeBack(title: String, text: String) : LearnGoNotification(title, text)
    class Word(title: String, text: String) : LearnGoNotification(title, text)
}
