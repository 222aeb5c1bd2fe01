package unnamed

/**
 * Modelo que representa la respuesta de error detallada devuelta por la API cuando ocurre
 * un error (por ejemplo, un **código HTTP 400 - Bad Request**).
 *
 * Nota: El campo [errors] es opcional.
 */
data class ResponseError400(
    val type: String,       // Tipo del error
    val title: String,      // Título descriptivo del error
    val status: Int,        // Código HTTP devuelto por la API
    val detail: String?,    // Detalle general del error
    val instance: String?,  // URL o endpoint que generó el error
    val traceId: String?,   // Identificador de seguimiento
    val errors: Map<String, List<String>>? = null  // Diccionario de errores por campo (opcional)
)
