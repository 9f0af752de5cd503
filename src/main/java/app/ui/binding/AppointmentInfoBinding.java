/*
 * Holds typed references to the 27 child views of the fragment_appointment_info layout (one
 * button, ten text inputs, three autocomplete fields and thirteen input layouts) plus its
 * FrameLayout root. Callers get an instance from inflate, which inflates the layout and passes the
 * result to bind, or from bind directly when they already have an inflated view. bind looks each
 * view up by resource ID in a fixed order and throws on the first one it cannot find. Only after
 * that does it call the private constructor, so a returned binding never has a null field. The
 * instance keeps no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.rallaren.selsator.jal.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for fragment_appointment_info.xml
 */
public final class AppointmentInfoBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view
     * it receives to FrameLayout, so a layout with a different root type fails there with a
     * ClassCastException.
     */
    private final FrameLayout rootView;

    /**
     * Like every public view field here, this is assigned once in the constructor and is final
     * afterwards; bind has already rejected null for it, so callers can use it without a null
     * check.
     */
    public final MaterialButton btnConfirmData;
    
    public final TextInputEditText etApellidoM;
    
    public final TextInputEditText etApellidoP;
    
    public final TextInputEditText etCalle;
    
    public final TextInputEditText etCp;
    
    public final TextInputEditText etCurp;
    
    public final TextInputEditText etFechanacimiento;
    
    public final TextInputEditText etNombre;
    
    public final TextInputEditText etNumExt;
    
    public final TextInputEditText etNumInt;
    
    public final TextInputEditText etTelefono;
    
    /**
     * The three sp fields are typed as MaterialAutoCompleteTextView, so bind's casts require those
     * IDs to name views of that class or a subclass in the layout.
     */
    public final MaterialAutoCompleteTextView spColonia;
    
    public final MaterialAutoCompleteTextView spMunicipio;
    
    public final MaterialAutoCompleteTextView spSexo;
    
    /**
     * The thirteen til fields hold TextInputLayout views looked up by their own IDs; this class
     * records no link between a layout and any et field, and the name stems do not all match
     * (tilName, tilPhone and tilFechaN against etNombre, etTelefono and etFechanacimiento).
     */
    public final TextInputLayout tilApellidoM;
    
    public final TextInputLayout tilApellidoP;
    
    public final TextInputLayout tilCalle;
    
    public final TextInputLayout tilColonia;
    
    public final TextInputLayout tilCp;
    
    public final TextInputLayout tilCurp;
    
    public final TextInputLayout tilFechaN;
    
    public final TextInputLayout tilMunicipio;
    
    public final TextInputLayout tilName;
    
    public final TextInputLayout tilNumExt;
    
    public final TextInputLayout tilNumInt;
    
    public final TextInputLayout tilPhone;
    
    public final TextInputLayout tilSexo;

    /**
     * Private, so the only way to get an instance is through inflate or bind, which ensure every
     * argument is a non-null view of the declared type. Arguments are positional and many share a
     * type, so swapping two TextInputEditText or TextInputLayout arguments here or in bind's call
     * would compile and silently bind the wrong view.
     */
    private AppointmentInfoBinding(
            FrameLayout rootView,
            MaterialButton btnConfirmData,
            TextInputEditText etApellidoM,
            TextInputEditText etApellidoP,
            TextInputEditText etCalle,
            TextInputEditText etCp,
            TextInputEditText etCurp,
            TextInputEditText etFechanacimiento,
            TextInputEditText etNombre,
            TextInputEditText etNumExt,
            TextInputEditText etNumInt,
            TextInputEditText etTelefono,
            MaterialAutoCompleteTextView spColonia,
            MaterialAutoCompleteTextView spMunicipio,
            MaterialAutoCompleteTextView spSexo,
            TextInputLayout tilApellidoM,
            TextInputLayout tilApellidoP,
            TextInputLayout tilCalle,
            TextInputLayout tilColonia,
            TextInputLayout tilCp,
            TextInputLayout tilCurp,
            TextInputLayout tilFechaN,
            TextInputLayout tilMunicipio,
            TextInputLayout tilName,
            TextInputLayout tilNumExt,
            TextInputLayout tilNumInt,
            TextInputLayout tilPhone,
            TextInputLayout tilSexo) {
        this.rootView = rootView;
        this.btnConfirmData = btnConfirmData;
        this.etApellidoM = etApellidoM;
        this.etApellidoP = etApellidoP;
        this.etCalle = etCalle;
        this.etCp = etCp;
        this.etCurp = etCurp;
        this.etFechanacimiento = etFechanacimiento;
        this.etNombre = etNombre;
        this.etNumExt = etNumExt;
        this.etNumInt = etNumInt;
        this.etTelefono = etTelefono;
        this.spColonia = spColonia;
        this.spMunicipio = spMunicipio;
        this.spSexo = spSexo;
        this.tilApellidoM = tilApellidoM;
        this.tilApellidoP = tilApellidoP;
        this.tilCalle = tilCalle;
        this.tilColonia = tilColonia;
        this.tilCp = tilCp;
        this.tilCurp = tilCurp;
        this.tilFechaN = tilFechaN;
        this.tilMunicipio = tilMunicipio;
        this.tilName = tilName;
        this.tilNumExt = tilNumExt;
        this.tilNumInt = tilNumInt;
        this.tilPhone = tilPhone;
        this.tilSexo = tilSexo;
    }

    /**
     * Returns the view bind received, cast to FrameLayout; every public field is a descendant of
     * it.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_appointment_info and binds it; parent may be null only when attachToParent
     * is false, because when it is true parent.addView is called on it.
     */
    public static AppointmentInfoBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent,
                                                 boolean attachToParent) {
        // Always passes false so the inflater never attaches on its own; parent is still given so
        // the root's layout parameters come from it, and attachment is done separately below.
        View root = inflater.inflate(R.layout.fragment_appointment_info, parent, false);
        // With attachToParent true the root is added before bind runs, so a missing child view
        // still throws after the root is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root itself rather than parent, which is why attaching first
        // does not change what is looked up.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated view whose root must be a FrameLayout. Each lookup
     * uses ViewBindings.findChildViewById, which searches beneath rootView and skips rootView
     * itself, then casts to the field's type; a view of another type raises ClassCastException,
     * and a missing one raises NullPointerException naming the ID.
     */
    public static AppointmentInfoBinding bind(View rootView) {
        // id is reused for every lookup so that each throw statement reports, through
        // getResourceName, the ID of the lookup that just failed.
        int id;
        
        // Lookups run in this fixed order and stop at the first failure; for example, if etCurp
        // were absent, the five lookups before it succeed, the sixth throws with a message ending
        // in id/etCurp, and the remaining 21 views are never checked.
        id = R.id.btnConfirmData;
        MaterialButton btnConfirmData = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnConfirmData == null) {
            // getResourceName returns the full package:type/entry name for the ID, so the message
            // identifies the view by name instead of its raw integer.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etApellidoM;
        TextInputEditText etApellidoM = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etApellidoM == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etApellidoP;
        TextInputEditText etApellidoP = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etApellidoP == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etCalle;
        TextInputEditText etCalle = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etCalle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etCp;
        TextInputEditText etCp = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etCp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etCurp;
        TextInputEditText etCurp = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etCurp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etFechanacimiento;
        TextInputEditText etFechanacimiento = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etFechanacimiento == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etNombre;
        TextInputEditText etNombre = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etNombre == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etNumExt;
        TextInputEditText etNumExt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etNumExt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etNumInt;
        TextInputEditText etNumInt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etNumInt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etTelefono;
        TextInputEditText etTelefono = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etTelefono == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // The sp views are cast to MaterialAutoCompleteTextView; a plain AutoCompleteTextView at
        // this ID would fail the cast with ClassCastException before the null check is reached.
        id = R.id.spColonia;
        MaterialAutoCompleteTextView spColonia = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
        if (spColonia == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.spMunicipio;
        MaterialAutoCompleteTextView spMunicipio = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
        if (spMunicipio == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.spSexo;
        MaterialAutoCompleteTextView spSexo = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
        if (spSexo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // From here the lookups fetch the TextInputLayout containers, which have IDs of their own;
        // finding an edit text does not imply its layout exists, so each one is checked
        // separately.
        id = R.id.tilApellidoM;
        TextInputLayout tilApellidoM = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilApellidoM == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilApellidoP;
        TextInputLayout tilApellidoP = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilApellidoP == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilCalle;
        TextInputLayout tilCalle = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilCalle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilColonia;
        TextInputLayout tilColonia = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilColonia == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilCp;
        TextInputLayout tilCp = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilCp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilCurp;
        TextInputLayout tilCurp = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilCurp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilFechaN;
        TextInputLayout tilFechaN = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilFechaN == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilMunicipio;
        TextInputLayout tilMunicipio = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilMunicipio == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilName;
        TextInputLayout tilName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilNumExt;
        TextInputLayout tilNumExt = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilNumExt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilNumInt;
        TextInputLayout tilNumInt = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilNumInt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilPhone;
        TextInputLayout tilPhone = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilPhone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilSexo;
        TextInputLayout tilSexo = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilSexo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // The cast of rootView to FrameLayout happens only after all 27 child lookups succeed, so
        // a layout with the right children but another root type still fails here, with
        // ClassCastException rather than NullPointerException.
        return new AppointmentInfoBinding(
                (FrameLayout) rootView,
                btnConfirmData,
                etApellidoM,
                etApellidoP,
                etCalle,
                etCp,
                etCurp,
                etFechanacimiento,
                etNombre,
                etNumExt,
                etNumInt,
                etTelefono,
                spColonia,
                spMunicipio,
                spSexo,
                tilApellidoM,
                tilApellidoP,
                tilCalle,
                tilColonia,
                tilCp,
                tilCurp,
                tilFechaN,
                tilMunicipio,
                tilName,
                tilNumExt,
                tilNumInt,
                tilPhone,
                tilSexo);
    }
}
