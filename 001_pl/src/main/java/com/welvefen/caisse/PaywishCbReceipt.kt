package com.welvefen.caisse

import android.content.Intent
import android.util.Log
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Formatta e costruisce il ricevuto di pagamento Paywish basato sui dati di un Intent
 * restituito da una transazione di pagamento.
 *
 * Questa classe estrae informazioni come il metodo di pagamento, l'importo, il marchio
 * della carta, la valuta, il nome del negoziante e la data/ora della transazione
 * per generare un ricevuto di testo formattato.
 */
class PaywishCbReceipt {

    // Mappa predefinita per convertire i codici numerici ISO 4217 della valuta nei loro corrispondenti codici alfabetici
    val currencyMap = mapOf(
        "784" to "AED", "971" to "AFN", "8" to "ALL", "51" to "AMD", "532" to "ANG", "973" to "AOA",
        "32" to "ARS", "36" to "AUD", "533" to "AWG", "944" to "AZN", "977" to "BAM", "52" to "BBD",
        "50" to "BDT", "975" to "BGN", "48" to "BHD", "108" to "BIF", "60" to "BMD", "96" to "BND",
        "68" to "BOB", "986" to "BRL", "44" to "BSD", "64" to "BTN", "72" to "BWP", "933" to "BYN",
        "84" to "BZD", "124" to "CAD", "976" to "CDF", "756" to "CHF", "152" to "CLP", "156" to "CNY",
        "170" to "COP", "188" to "CRC", "192" to "CUP", "132" to "CVE", "203" to "CZK", "262" to "DJF",
        "208" to "DKK", "214" to "DOP", "12" to "DZD", "818" to "EGP", "232" to "ERN", "230" to "ETB",
        "978" to "EUR", "242" to "FJD", "238" to "FKP", "826" to "GBP", "981" to "GEL", "936" to "GHS",
        "292" to "GIP", "270" to "GMD", "324" to "GNF", "320" to "GTQ", "328" to "GYD", "344" to "HKD",
        "340" to "HNL", "191" to "HRK", "332" to "HTG", "348" to "HUF", "360" to "IDR", "376" to "ILS",
        "356" to "INR", "368" to "IQD", "364" to "IRR", "352" to "ISK", "388" to "JMD", "400" to "JOD",
        "392" to "JPY", "404" to "KES", "417" to "KGS", "116" to "KHR", "174" to "KMF", "408" to "KPW",
        "410" to "KRW", "414" to "KWD", "136" to "KYD", "398" to "KZT", "418" to "LAK", "422" to "LBP",
        "144" to "LKR", "430" to "LRD", "426" to "LSL", "434" to "LYD", "504" to "MAD", "498" to "MDL",
        "969" to "MGA", "807" to "MKD", "104" to "MMK", "496" to "MNT", "446" to "MOP", "929" to "MRU",
        "480" to "MUR", "462" to "MVR", "454" to "MWK", "484" to "MXN", "458" to "MYR", "943" to "MZN",
        "516" to "NAD", "566" to "NGN", "558" to "NIO", "578" to "NOK", "524" to "NPR", "554" to "NZD",
        "512" to "OMR", "590" to "PAB", "604" to "PEN", "598" to "PGK", "608" to "PHP", "586" to "PKR",
        "985" to "PLN", "600" to "PYG", "634" to "QAR", "946" to "RON", "941" to "RSD", "643" to "RUB",
        "646" to "RWF", "682" to "SAR", "90" to "SBD", "690" to "SCR", "938" to "SDG", "752" to "SEK",
        "702" to "SGD", "654" to "SHP", "694" to "SLL", "706" to "SOS", "968" to "SRD", "728" to "SSP",
        "930" to "STN", "760" to "SYP", "748" to "SZL", "764" to "THB", "972" to "TJS", "934" to "TMT",
        "788" to "TND", "776" to "TOP", "949" to "TRY", "780" to "TTD", "901" to "TWD", "834" to "TZS",
        "980" to "UAH", "800" to "UGX", "840" to "USD", "858" to "UYU", "860" to "UZS", "928" to "VES",
        "704" to "VND", "548" to "VUV", "882" to "WST", "950" to "XAF", "951" to "XCD", "952" to "XOF",
        "953" to "XPF", "886" to "YER", "710" to "ZAR", "967" to "ZMW", "932" to "ZWL"
    )


    /**
     * Costruisce une stringa formattée del ricevuto basé sui dati di un
     * oggetto Intent di transazione Paywish.
     *
     * @param intent L'intent restituito dopo la transazione di pagamento. Può essere nullo.
     * @param merchantName Il nome commerciale del negoziante.
     * @param merchantLocation L'indirizzo del negoziante.
     * @return Una stringa formattata contenente il ricevuto della transazione, oppure una stringa vuota se l'intent è nullo.
     */
    fun receiptCbFormatted(intent: Intent?, merchantName: String?, merchantLocation: String?): String {

        // Se l'Intent di transazione è nullo, restituiamo una stringa vuota
        intent ?: return ""

        val result = StringBuilder()

        /**
         * Marchio della carta
         */
        result.append(intent.getStringExtra(IntentResponseKey.Scheme.value)?.uppercase().orEmpty() + "\n")
        Log.i("PaywishCbReceipt",intent.getStringExtra(IntentResponseKey.Scheme.value)?.uppercase() + "\n")

        /**
         * Senza contatto (SANS CONTACT)[OPZIONALE]
         */
        result.append(
            when {
                intent.getStringExtra(IntentResponseKey.TransactionType.value) == "00" -> {
                    "SANS CONTACT"
                }
                else -> {
                    ""
                }
            } + "\n"
        )

        Log.i("PaywishCbReceipt",when {
            intent.getStringExtra(IntentResponseKey.TransactionType.value) == "00" -> {
                "SANS CONTACT"
            }
            else -> {
                ""
            }
        } + "\n")

        /**
         * AID (identificativo dell'applicazione)
         */
        result.append(intent.getStringExtra(IntentResponseKey.AID.value)?.uppercase().orEmpty() + "\n")

        Log.i("PaywishCbReceipt",intent.getStringExtra(IntentResponseKey.AID.value)?.uppercase() + "\n")

        /**
         * Etichetta dell'applicazione (Application Label)
         */
        intent.getStringExtra(IntentResponseKey.ApplicationLabel.value)?.let { result.append("$it\n") }
        Log.i("PaywishCbReceipt",intent.getStringExtra(IntentResponseKey.ApplicationLabel.value)  + "\n")

        /**
         * Data e ora della transazione
         */
        intent.getStringExtra(IntentResponseKey.Date.value)?.let {
            result.append("${formatDate(it)}\n")
        }

        /**
         * Dettagli del commerciante
         */
        result.append("${merchantName.orEmpty()}\n")
        result.append("${merchantLocation.orEmpty()}\n")

        /**
         * Stato della transazione (ABANDON)[OPZIONALE]
         */
        val status = when {
            intent.getStringExtra(IntentResponseKey.TransactionStatus.value) == "DECLINED" -> {
                "ABANDON"
            }
            else -> {
                null
            }
        }
        status?.let { result.append("$it\nSANS CONTACT\n") }

        /**
         * Codice del contratto del commerciante
         */
        intent.getStringExtra(IntentResponseKey.MerchantContractCode.value)?.let { result.append("$it\n") }

        Log.i("PaywishCbReceipt", intent.getStringExtra(IntentResponseKey.MerchantContractCode.value) + "\n")

        /**
         * Codice della banca
         */
        intent.getStringExtra(IntentResponseKey.BankCode.value)?.let { result.append("$it\n") }

        /**
         * SIRET (Numero SIRET del commerciante)
         */
        intent.getStringExtra(IntentResponseKey.Siret.value)?.let { result.append("$it\n") }
        Log.i("PaywishCbReceipt", intent.getStringExtra(IntentResponseKey.Siret.value) + "\n")

        /**
         * PAN (Numero di carta)
         */
        intent.getStringExtra(IntentResponseKey.PAN.value)?.let { result.append("$it\n") }

        /**
         * Crittogramma (utilizzato in contesti EMV)
         */
        intent.getStringExtra(IntentResponseKey.Cryptogram.value)?.let { result.append("$it\n") }
        Log.i("PaywishCbReceipt", intent.getStringExtra(IntentResponseKey.Cryptogram.value) + "\n")

        /**
         * Modalità di autorizzazione
         */
        result.append("C ") // Codice fisso per l'autorizzazione
        val authorized = intent.extras?.get(IntentResponseKey.Authorized.value)?.toString()
        val authMode = when {
            authorized == "true" -> "@"
            authorized == "false" -> "@"
            else -> " "
        }
        authorized?.let { result.append("$authMode\n") }

        /**
         * Codice di autorizzazione
         */
        intent.getStringExtra(IntentResponseKey.AuthCode.value)?.let { result.append("$it\n") }

        /**
         * Importo della transazione (convertito da centesimi a euro)
         */
        intent.extras?.get(IntentResponseKey.Amount.value)?.toString()?.let {
            val amountInEuros = formatAmountInCentsToEuros(it)
            // Senza valuta il codice diventa "null" e il nome resta vuoto
            val currencyCode = intent.getStringExtra(IntentResponseKey.Currency.value)?.toInt().toString()
            val currencyName = currencyMap[currencyCode].orEmpty()
            result.append("MONTANT\n$amountInEuros $currencyName\n")
        }

        /**
         * Verifica se è una carta di test
         */
        val isTestCard = intent.extras?.get(IntentResponseKey.IsTestCard.value)?.toString()
        if (isTestCard == "true") {
            result.append("CARTE DE TEST\n")
        }

        /**
         * Fine del ricevuto
         */
        result.append("TICKET CLIENT A CONSERVER\n")

        return result.toString()
    }

    /**
     * Converte un importo in centesimi in euro
     * con due cifre decimali.
     *
     * @param amount L'importo in centesimi.
     * @return L'importo convertito in euro come stringa, con due decimali.
     */
    fun formatAmountInCentsToEuros(amount: String): String {
        val amountInEuros = amount.toInt() / 100.0 // Convertire da centesimi a euro
        return String.format("%.2f", amountInEuros) // Formattare con due decimali
    }

    /**
     * Formatta una data dalla stringa ISO 8601 a un formato leggibile.
     *
     * @param dateString La stringa di data in formato ISO 8601.
     * @return La data formattata come stringa leggibile secondo il formato specificato.
     */
    fun formatDate(dateString: String): String {
        return try {
            // Analizza la stringa di data fornita
            val odt = OffsetDateTime.parse(dateString)

            // Formattare la data secondo il formato specificato
            odt.format(DateTimeFormatter.ofPattern("'Le' dd/MM/yyyy 'A' HH:mm:ss", Locale.FRANCE))
        } catch (e: Exception) {
            "Format de date invalide" // Restituire un messaggio di errore se la data non è valida
        }
    }

}
