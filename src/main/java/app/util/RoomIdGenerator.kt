package app.util

import java.math.BigInteger
import java.security.SecureRandom

 class RoomIdGenerator {
   /**
    * Crea o recupera un identificador único de id para la entidad Room
    * @param length int
    * @return String
    */
   fun getOrCreateRoomId(length: Int): String? {
     // Generated once and stored; later calls ignore length.
     if (!PreferenceStore.contains("room.db.id")) {
        val bytes = ByteArray(length)
       val random = SecureRandom()
       random.nextBytes(bytes)
       // Leading zero bits are dropped, so 16 bytes give at most 32 hex digits.
       val hex = BigInteger(1, bytes).toString(16)
       PreferenceStore.putString("room.db.id", hex)
       return  BigInteger(1, bytes).toString(16)
     }
     return PreferenceStore.getString("room.db.id")
   }

 }
