/*
 * Callbacks for walking a BaTyp_NamedValueMap: plain elements, nested maps, arrays and internal
 * elements are each reported with their name, type name and owning map. Only visitNvm and
 * visitArray return a boolean to the walker.
 */
package ch.rtc.tech.types;

import java.io.Serializable;

public interface BaTyp_NvmVisitor
{
   void visitElement(String aNvmName,
                     String aNvmTypename,
                     BaTyp_NamedValueMap aParent,
                     Serializable aValue);
   
   boolean visitNvm(String aNvmName,
                    String aNvmTypename,
                    BaTyp_NamedValueMap aNvm,
                    BaTyp_NamedValueMap aParent);
   
   boolean visitArray(String aArrayName,
                      String aTypename,
                      BaTyp_NamedValueMap aNvm,
                      Object aValue);
   
   void visitInternalElement(String aNvmName,
                             String aNvmTypename,
                             BaTyp_NamedValueMap aNvm,
                             Serializable aValue);
}
