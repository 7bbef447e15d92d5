/*
 * Reports screen views, which here means writing the given name to the log at info level under the
 * tag "Analytics". ScreenName groups the Spanish labels passed to sendScreenName as string
 * constants in its companion object, split into main and secondary screens.
 */
package com.norvevik.besoccer.app.app_core.utils

import android.util.Log

object Analytics {

    /**
     * A null name is dropped without logging, so callers can pass an optional value straight
     * through.
     */
    fun sendScreenName(screenName: String?) {
        if (screenName == null) {
            return
        }

        // The tag comes from the object's class simple name, so renaming Analytics renames the log
        // tag.
        Log.i(Analytics::class.java.simpleName, screenName)
    }

    /**
     * Declared as an interface only to hold the label constants, which are reached as
     * Analytics.ScreenName.X without any implementation.
     */
    interface ScreenName {

        companion object {

            //MAIN SCREENS
            const val HOME = "Lo ultimo"
            const val NEWS = "Noticias"
            const val MATCHES = "Partidos"
            const val TEAMS = "Equipos"
            const val MORE = "Menú - Más"

            //SECONDARY SCREENS
            const val MATCH_DETAIL = "Detalle partido"
            const val TEAM_SQUAD = "Detalle Equipo - Plantilla"
            const val TEAM_CLASSIF = "Detalle Equipo - Clasificacion"
            const val TEAM_MATCHES = "Detalle Equipo - Partidos"
            const val LOGIN = "Login"
            const val REGISTRO = "Registro"
            const val REMEMBER_PASSWORD = "Login - Recuperar contraseña"
            const val PROFILE = "Perfil"
            const val PROFILE_EDIT = "Perfil - Editar"
            const val PROFILE_CHANGE_PASSW = "Perfil - Cambiar Contraseña"
            const val COMMENTS = " Comentarios"
            const val COMMENTS_REPLIES = "Comentarios - Respuestas"
            const val NEWS_DETAIL = "Detalle Noticia"
            const val CLUB_FUNDACION = "Club - Fundacion"
            const val CLUB_ESCUELA = "Club - Escuela"
            const val CLUB_FUTBOL_BASE = "Club - Futbol base"
            const val CLUB_TIENDA = "Club - Tienda"
            const val CLUB_CONTACT = "Club - Contacto"
            const val CLUB_GALLERY = "Club - Galeria"
            const val CLUB_SEDE = "Club - Sede"
            const val CLUB_STADIUM = "Club - Stadium"
            const val RRSS = "Redes Sociales"
            const val PROMOTIONS_NEWS = "Promociones - Novedades"
            const val SPONSORS = "Patrocinadores"
            const val CLUB_START_LINEUP = "Once Inicial"
            const val QUIZZ_QUESTION = "Quiz - Preguntas"
        }
    }
}
