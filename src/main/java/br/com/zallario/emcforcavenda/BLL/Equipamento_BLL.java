/*
 * Business layer over Equipamento_DAL for equipment records: insert, delete all, and read all,
 * each forwarding to a new DAL built on the stored context with no added logic.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.DAL.Equipamento_DAL;
import br.com.zallario.emcforcavenda.ENT.EQUIPAMENTOS;

import java.util.List;

public class Equipamento_BLL extends BaseClass_BLL {
    public Equipamento_BLL(Context context) {
        super(context);
    }

    public void InsertEquipamento(EQUIPAMENTOS EQUIPAMENTO) {
        Equipamento_DAL mEquipamento_DAL = new Equipamento_DAL(context);
        mEquipamento_DAL.InsertEquipamento(EQUIPAMENTO);
    }

    public void DeleteTodosEquipamento() {
        Equipamento_DAL mEquipamento_DAL = new Equipamento_DAL(context);
        mEquipamento_DAL.DeleteTodosEquipamento();
    }

    /**
     * Returns the DAL's list as it comes.
     */
    public List<EQUIPAMENTOS> BuscarEquipamentos() {
        Equipamento_DAL equipamento_DAL = new Equipamento_DAL(context);
        return equipamento_DAL.BuscarEquipamentos();
    }
}
