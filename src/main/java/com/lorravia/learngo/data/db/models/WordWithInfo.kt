/*
 * A word and its translation; the word notification shows both.
 */
package com.lorravia.learngo.data.db.models

data class WordWithInfo(val word: String, val translation: String)
