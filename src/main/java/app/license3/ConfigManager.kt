package app.license3

/**
 * Utilidad que administra en forma global la configuración de la aplicación.
 * 
 * */
class ConfigManager
{
    companion object
    {
        // Instancia del almacén de configuración.
        private var store = ConfigStore()
        val getStore: ConfigStore
            get() = store

        // Clears every stored configuration without waiting, so reads made right after may still
        // see the old rows.
        fun refresh() { getStore.clearCache() }

        /**
         * Permite leer el valor de una configuración de la aplicación.
         * 
         * @param key Nombre de la configuración.
         * @return El valor de la configuración correspondiente.
         * 
         * */
        fun getValue(key: String): String? {
            // Blocks on the database executor, so every getter in this object is a synchronous
            // database read.
            val config = getStore.getConfig(key)
            val value = config?.value
            // An empty stored value is treated the same as a missing key.
            return if (value == null || value.isEmpty()) null else value
        }

        /**
         * Función que verifica si hay una configuración completa
         * para la aplicación.
         * 
         * @return True si la configuración está completa, False de lo contrario.
         * */
        fun hasFullConfig(): Boolean
        {
            val listValues = getStore.getConfigs()
            // Complete means at least 23 stored rows, whatever their keys are.
            return listValues.isNotEmpty() && listValues.size >= 23
        }

        // Flags are enabled only by the exact text "1". A missing key, a null value or any other
        // text reads as disabled.
        val isContactMenuEnabled: Boolean
            get() = getStore.getConfig( "MENU_LIC_CONTACT" )?.value == "1"

        val isEnrollmentMenuEnabled: Boolean
            get() = getStore.getConfig( "MENU_LIC_ENROLAMIENTO" )?.value == "1"

        val isLegalMenuEnabled: Boolean
            get() = getStore.getConfig( "MENU_LIC_LEGAL" )?.value == "1"

        val isNewsMenuEnabled: Boolean
            get() =  getStore.getConfig( "MENU_LIC_NOTICIAS" )?.value == "1"

        val isNewLicenseMenuEnabled: Boolean
            get() = getStore.getConfig( "MENU_LIC_NUEVA" )?.value == "1"

        val isRenewalOptionEnabled: Boolean
            get() = getStore.getConfig( "OPC_LIC_RENOVACION" )?.value == "1"

        val isRegularizationOptionEnabled: Boolean
            get() = getStore.getConfig( "OPC_LIC_REGULA" )?.value == "1"

        val isLicenseActive: Boolean
            get() = getStore.getConfig( "OPC_LIC_ACTIVA" )?.value == "1"
    }
}
