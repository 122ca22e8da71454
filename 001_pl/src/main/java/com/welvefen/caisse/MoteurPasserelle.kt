/*
 * Holds one string constant, so every user reads the same text.
 */
package com.welvefen.caisse

const val MOTEUR_PASSERELLE_CONNECT = "welvefen-connect-passerelle"
